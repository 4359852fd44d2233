/*
 * Tests Date: format detection and parsing through its static factories, the string getters, the
 * shift methods that change the date in place, and the round trips through timestamps,
 * GregorianCalendar and XMLGregorianCalendar. Each parsed or built value is compared through its
 * XS date-time string or its timestamp in seconds.
 */
package ch.galderix.ficofe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.jupiter.api.Test;

import ch.galderix.ficofe.Date.DateFormat;

class DateTest {

	/**
	 * Detection and parsing are checked on the same text, and the text is passed as the failure
	 * message so a failing case names its input.
	 */
	static void assertParsed(String text, DateFormat format, String xsDateTime) {
		assertEquals(format, Date.detectDateFormat(text), text);
		assertEquals(xsDateTime, Date.createWithAutoDetectDate(text).getXsDateTime(), text);
	}

	@Test
	void parsesEachDetectedFormat() {
		assertParsed("2016", DateFormat.YEAR, "2016-01-01T00:00:00");
		assertParsed("11/2016", DateFormat.EURO_YEARMONTH, "2016-11-01T00:00:00");
		assertParsed("2016-11", DateFormat.XS_YEARMONTH, "2016-11-01T00:00:00");
		assertParsed("05.11.2016", DateFormat.EURO_YEARMONTHDAY, "2016-11-05T00:00:00");
		assertParsed("2016-11-05", DateFormat.XS_YEARMONTHDAY, "2016-11-05T00:00:00");
		assertParsed("05.11.16", DateFormat.EURO_REDUCED_YEARMONTHDAY, "2016-11-05T00:00:00");
		// With a two-digit European year, 16 is read as 2016 and 45 as 1945.
		assertParsed("05.11.45", DateFormat.EURO_REDUCED_YEARMONTHDAY, "1945-11-05T00:00:00");
		assertParsed("29-11-05", DateFormat.XS_REDUCED_YEARMONTHDAY, "2029-11-05T00:00:00");
		// With the reduced XS form, 29 becomes 2029 and 30 becomes 1930.
		assertParsed("30-11-05", DateFormat.XS_REDUCED_YEARMONTHDAY, "1930-11-05T00:00:00");
		assertParsed("2016-11-05T13:30:09", DateFormat.XS_DATETIME, "2016-11-05T13:30:09");
		assertParsed("05.11.2016 13.30.09", DateFormat.EURO_DATETIME, "2016-11-05T13:30:09");
		// A single-digit day is not detected, and the factory returns null instead of throwing, as
		// it also does for null input.
		assertEquals(DateFormat.UNKNOWN, Date.detectDateFormat("5.11.2016"));
		assertNull(Date.createWithAutoDetectDate("5.11.2016"));
		assertNull(Date.createWithAutoDetectDate(null));
	}

	@Test
	void rendersEachFormat() {
		Date date = Date.createWithDateTime(2016, 3, 5, 7, 8, 9);
		assertEquals("05.03.2016", date.getEuroDate());
		assertEquals("05.03.2016 07:08:09", date.getEuroDateTime());
		assertEquals("2016-03-05", date.getXsDate());
		assertEquals("2016-03-05T07:08:09", date.getXsDateTime());
		assertEquals("2016-03-05 07:08:09", date.getGwrDateTime());
		assertEquals("05.03.2016, 07:08:09", date.toString());
		// Every part comes back as a zero-padded string, for example "03" for March.
		assertEquals("2016|03|05|07|08|09", String.join("|", date.getYear(), date.getMonth(), date.getDay(),
				date.getHour(), date.getMinute(), date.getSecond()));
		assertEquals(date.getTimestamp(), Date.createWithGwrDateTime(date.getGwrDateTime()).getTimestamp());
		assertEquals(date.getTimestamp(), Date.createWithEuroDateTime(date.getEuroDateTime()).getTimestamp());
	}

	@Test
	void shiftsAndCompares() {
		Date date = Date.createWithDateTime(2016, 3, 5, 12, 0, 0);
		long start = date.getTimestamp();
		// The shift changes the date itself and returns a copy
		Date shifted = date.plusDay();
		assertEquals(start + 86400, date.getTimestamp());
		assertEquals(start + 86400, shifted.getTimestamp());
		date.plusYear();
		date.plusMonth();
		date.plusHour();
		date.plusMinute();
		date.plusSecond();
		date.plusTimestamp(10);
		// The expected sum counts a year as 365 days and a month as 30 days, so the total grows by
		// 86400 + 31536000 + 2592000 + 3600 + 60 + 1 + 10 seconds.
		assertEquals(start + 86400 + 365 * 86400 + 30 * 86400 + 3600 + 60 + 1 + 10, date.getTimestamp());
		date.minusYear();
		date.minusMonth();
		date.minusDay();
		date.minusHour();
		date.minusMinute();
		date.minusSecond();
		date.minusTimestamp(10);
		// Each minus step undoes its plus step, so the timestamp is back at the start.
		assertEquals(start, date.getTimestamp());
		// A century is more seconds than an int holds
		assertEquals(start + 100L * 365 * 86400, date.plusYear(100).getTimestamp());
		assertEquals(start, date.minusYear(100).getTimestamp());

		// The date is cloned before each shift because the shift methods change the object they
		// are called on.
		Date before = ((Date) date.clone()).minusSecond();
		Date after = ((Date) date.clone()).plusSecond();
		assertTrue(date.isInBetween(before, after));
		// The order of the two bounds does not matter.
		assertTrue(date.isInBetween(after, before));
		// The bounds are exclusive, so a date equal to a bound is not in between.
		assertFalse(date.isInBetween(date, after));
		assertFalse(after.isInBetween(before, date));
		Date copy = (Date) date.clone();
		assertNotSame(date, copy);
		copy.plusSecond();
		assertEquals(start, date.getTimestamp());
	}

	@Test
	void convertsTimestampsAndCalendars() {
		assertEquals(1000, Date.createDateWithTimestamp("1000").getTimestamp());
		// The milliseconds are the seconds times 1000.
		assertEquals(1000000, Date.createDateWithTimestamp("1000").getMilliTimestamp());
		// 1999 milliseconds become 1 second, so the remainder is dropped.
		assertEquals(1, Date.createWithMilliTimestamp("1999").getTimestamp());

		Date date = Date.createWithDateTime(2016, 3, 5, 7, 8, 9);
		GregorianCalendar calendar = date.getGregorianCalendar();
		assertEquals(2016, calendar.get(GregorianCalendar.YEAR));
		Date fromCalendar = new Date();
		fromCalendar.setGregorianCalendar(calendar);
		assertEquals(date.getTimestamp(), fromCalendar.getTimestamp());

		XMLGregorianCalendar xml = date.getXmlGregorianCalendar();
		// The XML calendar keeps the month as given to createWithDateTime, 3 for March.
		assertEquals(3, xml.getMonth());
		assertEquals(9, xml.getSecond());
		assertEquals(date.getTimestamp(), Date.createWithXmlGregorianCalendar(xml).getTimestamp());
	}
}
