package ch.galderix.ficofe;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/***
 *****
 *****	Date class for combining the Java Date classes for Calendar and XMLgregorianCalendar
 *****
 *****/
public class Date {

	/*
	 *	Enumerater for the different date formats that can be detected
	 */
	public enum DateFormat {
		UNKNOWN,
		YEAR,				// yyyy
		EURO_YEARMONTH,	 	// MM.yyyy
		EURO_YEARMONTHDAY,	// dd.MM.yyyy
		EURO_REDUCED_YEARMONTHDAY,	// dd.MM.yy
		XS_YEARMONTH,		// yyyy-MM
		XS_YEARMONTHDAY,	// yyyy-MM-dd
		XS_REDUCED_YEARMONTHDAY,	// yy-MM-dd
		XS_DATETIME,				// yyyy-MM-dd HH:mm:ss
		EURO_DATETIME				// dd.MM.yyyy HH:mm:ss
	}
	
	/*
	 *	Variable for holding the current timestamp (directly in seconds as a long)
	 */
	long timestamp;
	
	/*
	 * Static method to detect date format
	 */
	public static DateFormat detectDateFormat(String date) {
		
		// Each length block below excludes the others. Within a block a later match overwrites an
		// earlier one, so the XS check wins when both patterns fit. Only separator positions are
		// checked, never digits; bad digits fail later in Integer.parseInt.
		DateFormat result = DateFormat.UNKNOWN;

		if (date != null){
			// yyyy-MM-ddTHH:mm:ss or yyyy-MM-dd HH:mm:ss, dd.MM.yyyy HH:mm:ss or dd/MM/yyyy HH.mm.ss
			
			if (date.length() == 19 || date.length() == 21) {
				// Lengths 19 and 21 are both accepted here. The time separators may be ':' or '.',
				// e.g. "01.11.2016 13.30.00".
				if (((date.charAt(2) == '.' && date.charAt(5) == '.') || (date.charAt(2) == '/' && date.charAt(5) == '/')) //dd.MM.yyyy 01.11.2016
				&& ((date.charAt(13) == ':' && date.charAt(16)== ':') || (date.charAt(13) == '.' && date.charAt(16)== '.'))) // dd.MM.yyyy HH:mm:ss 01.11.2016 13.30.00
					result = DateFormat.EURO_DATETIME;
				
				// Index 10 may be ' ' or 'T', so "2016-11-01T13:30:00" is also XS_DATETIME.
				if (date.charAt(4) == '-' && date.charAt(7) == '-' // yyyy-MM-dd 2016-11-01
				&& (date.charAt(10) == ' ' || date.charAt(10) == 'T')
				&& date.charAt(13) == ':' && date.charAt(16)== ':') // yyyy-MM-dd HH:mm:ss 2016-11-01 13:30:00
					result = DateFormat.XS_DATETIME;
			}
			if (date.length() == 10) {
				// '/' is accepted because the parsers read fields by position, not by separator.
				if ((date.charAt(2) == '.' && date.charAt(5) == '.') || (date.charAt(2) == '/' && date.charAt(5) == '/')) //dd.MM.yyyy 01.11.2016
					result = DateFormat.EURO_YEARMONTHDAY;
				
				if (date.charAt(4) == '-' && date.charAt(7) == '-') // yyyy-MM-dd 2016-11-01
					result = DateFormat.XS_YEARMONTHDAY;
			}
			if (date.length() == 8) {
				if ((date.charAt(2) == '.' && date.charAt(5) == '.') || (date.charAt(2) == '/' && date.charAt(5) == '/')) //dd.MM.yy 01.11.16
					result = DateFormat.EURO_REDUCED_YEARMONTHDAY;
				
				// Dashes at 2 and 5 mean a two-digit year comes first, e.g. "16-11-01".
				if (date.charAt(2) == '-' && date.charAt(5) == '-') // yy-MM-dd 16-11-01
					result = DateFormat.XS_REDUCED_YEARMONTHDAY;
			}
			
			if (date.length() == 7) {
				// Only index 2 is inspected, so "11.2016" and "11/2016" both match.
				if ((date.charAt(2) == '.') || (date.charAt(2) == '/')) //MM.yyyy 11.2016
					result = DateFormat.EURO_YEARMONTH;
				
				if (date.charAt(4) == '-') // yyyy-MM 2016-11
					result = DateFormat.XS_YEARMONTH;
			}
			
			// Any four characters land here, e.g. "2016"; non-digits only fail when parsed.
			if (date.length() == 4) {
				result = DateFormat.YEAR;				
			}
		
		}
		
		return result;
	}
	
	/*
	 *	Static method for creating a Date and doing an auto detection of the date supplied
	 */
	public static Date createWithAutoDetectDate(String autoDetectDate) {
		// The constructor already holds the current time, which is replaced only if a format is
		// detected.
		Date date = new Date();
		// A recognised format with bad digits throws NumberFormatException instead of returning
		// null.
		if (date.setToAutoDetectDate(autoDetectDate) == DateFormat.UNKNOWN){
			date = null;
		}
		return date;
	}

	/*
	 *	Static method for creating a Date with a timestamp in seconds
	 */
	public static Date createDateWithTimestamp(String timestamp) {
		Date date = new Date();
		// Long.parseLong throws NumberFormatException on null or non-numeric text.
		date.setToTimestamp(timestamp);
		return date;
	}

	/*
	 *	Static method for creating a Date with a timestamp in milliseconds
	 */
	public static Date createWithMilliTimestamp(String milliTimestamp) {
		Date date = new Date();
		date.setToMilliTimestamp(milliTimestamp);
		return date;
	}
	
	/*
	 *	Static method for creating a Date with a date in the gwr datetime format yyyy-MM-dd HH:mm:ss
	 */
	public static Date createWithGwrDateTime(String gwrDateTime) {
		Date date = new Date();
		date.setToGwrDateTime(gwrDateTime);
		return date;
	}
	
	/*
	 *	Static method for creating a Date with a date in the xsdatetime format yyyy-MM-dd HH:mm:ss
	 */
	public static Date createWithXsDateTime(String xsDateTime) {
		Date date = new Date();
		date.setToXsDateTime(xsDateTime);
		return date;
	}

	/*
	 *	Static method for creating a Date with a date in the xsdate format yyyy-MM-dd
	 */
	public static Date createWithXsDate(String xsDate) {
		Date date = new Date();
		date.setToXsDate(xsDate);
		return date;
	}
		
	/*
	 *	Static method for creating a Date with a date in the Euro date format dd.MM.yyyy
	 */
	public static Date createWithEuroDate(String euroDate) {
		Date date = new Date();
		date.setToEuroDate(euroDate);
		return date;
	}
		
	/*
	 *	Static method for creating a Date with a date in the Euro timestamp format dd.MM.yyyy HH:mm:ss
	 */
	public static Date createWithEuroDateTime(String euroDateTime) {
		Date date = new Date();
		date.setToEuroDateTime(euroDateTime);
		return date;
	}
		
	/*
	 *	Static method for creating a Date with an int date (day, month, year)
	 */
	public static Date createWithDate(int year, int month, int day) {
		Date date = new Date();
		date.setToDate(year, month, day);
		return date;
	}

	/*
	 *	Static method for creating a Date with an int datetime (day, month, year, hour, minute, second)
	 */
	public static Date createWithDateTime(int year, int month, int day, int hour, int minute, int second) {
		Date date = new Date();
		date.setToDateTime(year, month, day, hour, minute, second);
		return date;
	}

	/*
	 *	Static method for creating a Date with an xmlGregorianCalendar
	 */
	public static Date createWithXmlGregorianCalendar(XMLGregorianCalendar xmlGregorianCalendar) {
		Date date = new Date();
		date.setXmlGregorianCalendar(xmlGregorianCalendar);
		return date;
	}
	
	/*
	 *	Static method for creating a Date with the current system date
	 */
	public static Date createWithNow() {
		Date date = new Date();
		date.setToNow();
		return date;
	}

	/*
	 * Constructor for the Date
	 */
	public Date(){
		// Every instance starts at the current time, so factories and copy methods only overwrite
		// the field.
		setToNow();
	}
	
	/*
	 * Internal method for changing milliseconds to seconds (truncating them)
	 */
	private static long millisecondToSecond(long givenMilliseconds){
		// Integer division truncates toward zero: 1999 ms gives 1 s, and -1500 ms gives -1 s,
		// which is later than the original instant.
		return givenMilliseconds / 1000;
	}
	
	/*
	 * Internal method for changing seconds to milliseconds
	 */
	private static long secondToMillisecond(long givenSeconds){
		return givenSeconds * 1000;
	}

	/*
	 * Internal method for changing a 2-digit integer to a two digit string with leading zeros
	 */
	private static String intToString(int givenValue){
		
		// Only values below 10 get padding: 7 gives "07" and 2016 stays "2016", so a year below
		// 1000 stays shorter than four characters.
		String returnValue = "";
		
		if (givenValue < 10)
			returnValue = "0";

		returnValue = returnValue + givenValue;

		return returnValue;
	}
	
	/*
	 * Sets the timestamp to the current date
	 */
	public void setToNow(){
		// GregorianCalendar() uses the JVM default time zone. All parsing and formatting in this
		// class depend on that zone, while the stored value is epoch seconds.
		Calendar cl = new GregorianCalendar();
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());
	}
	
	/*
	 * Sets the timestamp from the given date string after an autodetect of its format
	 */
	public DateFormat setToAutoDetectDate(String autoDetectDate) {
		// On UNKNOWN no setter runs and the timestamp keeps its previous value.
		DateFormat format = DateFormat.UNKNOWN;
		format = detectDateFormat(autoDetectDate);
		if (format == DateFormat.EURO_YEARMONTHDAY) {
			this.setToEuroDate(autoDetectDate);
		}
		if (format == DateFormat.EURO_DATETIME) {
			this.setToEuroDateTime(autoDetectDate);
		}
		if (format == DateFormat.EURO_REDUCED_YEARMONTHDAY) {
			this.setToReducedEuroDate(autoDetectDate);
		}
		if (format == DateFormat.EURO_YEARMONTH) {
			// Month-only input is pinned to the first day: "11/2016" becomes "01.11.2016".
			this.setToEuroDate(("01." + autoDetectDate).replace('/', '.'));
		}
		if (format == DateFormat.XS_YEARMONTHDAY) {
			this.setToXsDate(autoDetectDate);
		}
		if (format == DateFormat.XS_REDUCED_YEARMONTHDAY) {
			this.setToReducedXsDate(autoDetectDate);
		}
		if (format == DateFormat.XS_YEARMONTH) {
			// "2016-11" becomes "2016-11-01".
			this.setToXsDate(autoDetectDate + "-" + "01");
		}
		if (format == DateFormat.XS_DATETIME) {
			this.setToXsDateTime(autoDetectDate);
		}
		if (format == DateFormat.YEAR) {
			// Year-only input becomes 1 January, e.g. "2016" becomes "01.01.2016".
			this.setToEuroDate("01.01." + autoDetectDate);
		}
		return format;
	}
	
	/*
	 * Sets the timestamp from the given timestamp in seconds
	 */
	public void setToTimestamp(long givenTimestamp){
		this.timestamp = givenTimestamp;
	}
	
	/*
	 * Sets the timestamp from the given timestamp in milliseconds
	 */
	public void setToMilliTimestamp(long givenMilliTimestamp){
		this.timestamp = millisecondToSecond(givenMilliTimestamp);
	}
	
	/*
	 * Sets the timestamp from the given timestamp in seconds
	 */
	public void setToTimestamp(String givenTimestamp){
		this.timestamp = Long.parseLong(givenTimestamp);
	}
	
	/*
	 * Sets the timestamp from the given timestamp in milliseconds
	 */
	public void setToMilliTimestamp(String givenMilliTimestamp){
		this.timestamp = millisecondToSecond(Long.parseLong(givenMilliTimestamp));
	}
	
	/*
	 * Sets the timestamp from the given int fields
	 */
	public void setToDate(int givenYear, int givenMonth, int givenDay){
		// The month is 1-based here and shifted to Calendar's 0-based value. The calendar is
		// lenient by default, so out-of-range fields roll over: day 31 of month 2 in 2016 gives 2
		// March 2016.
		Calendar cl = new GregorianCalendar(givenYear, givenMonth - 1, givenDay);
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());
	}
	
	/*
	 * Sets the timestamp from the given Euro date string in the format dd.MM.yy
	 */
	public void setToReducedEuroDate(String givenReducedEuroDate){
		int add = 0;
		// Fields are read by position, so any single-character separator works. The year is
		// everything from index 6 on.
		int year = Integer.parseInt(givenReducedEuroDate.substring(6));
		int month = Integer.parseInt(givenReducedEuroDate.substring(3, 5));
		int day = Integer.parseInt(givenReducedEuroDate.substring(0, 2));
		// Two-digit years pivot at 30: 00-29 map to 2000-2029 and 30-99 to 1930-1999, e.g. "16"
		// gives 2016 and "45" gives 1945.
		if (year >= 00 && year <= 29) {
			add = 2000;
		}
		if (year >= 30 && year <= 99) {
			add = 1900;
		}
		year = year + add;
		Calendar cl = new GregorianCalendar(year, month - 1, day);
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());
	}
	
	/*
	 * Sets the timestamp from the given Euro date string in the format dd.MM.yyyy
	 */
	public void setToEuroDate(String givenEuroDate){
		// The year runs from index 6 to the end, so "01.01.12345" parses as year 12345.
		Calendar cl = new GregorianCalendar(Integer.parseInt(givenEuroDate.substring(6)), Integer.parseInt(givenEuroDate.substring(3, 5))-1, Integer.parseInt(givenEuroDate.substring(0, 2)));
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());	
	}
	
	/*
	 * Sets the timestamp from the given Euro datetime string in the format dd.MM.yyyy HH:mm:ss
	 */
	public void setToEuroDateTime(String givenEuroDateTime){
		// Seconds are read from index 17 to the end of the string.
		Calendar cl = new GregorianCalendar(Integer.parseInt(givenEuroDateTime.substring(6, 10)), Integer.parseInt(givenEuroDateTime.substring(3, 5))-1, Integer.parseInt(givenEuroDateTime.substring(0, 2)), Integer.parseInt(givenEuroDateTime.substring(11, 13)), Integer.parseInt(givenEuroDateTime.substring(14, 16)), Integer.parseInt(givenEuroDateTime.substring(17)));
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());	
	}

	/*
	 * Sets the timestamp from the given int fields
	 */
	public void setToDateTime(int givenYear, int givenMonth, int givenDay, int givenHour, int givenMinute, int givenSecond){
		Calendar cl = new GregorianCalendar(givenYear, givenMonth - 1, givenDay, givenHour, givenMinute, givenSecond);
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());
	}
	
	/*
	 * Sets the timestamp from the given gwr datetime string in the format "yyyy-MM-dd HH:mm:ss"
	 */
	public void setToGwrDateTime(String givenGwrDateTime){
		// Positions 0-19 are fixed; anything after index 19 is ignored.
		Calendar cl = new GregorianCalendar(Integer.parseInt(givenGwrDateTime.substring(0, 4)), Integer.parseInt(givenGwrDateTime.substring(5, 7))-1, Integer.parseInt(givenGwrDateTime.substring(8, 10)), Integer.parseInt(givenGwrDateTime.substring(11, 13)), Integer.parseInt(givenGwrDateTime.substring(14, 16)), Integer.parseInt(givenGwrDateTime.substring(17, 19)));
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());	
	}
	
	/*
	 * Sets the timestamp from the given string in the xsDateTime format "yyyy-MM-dd HH:mm:ss"
	 */
	public void setToXsDateTime(String givenXsDateTime){
		// The character at index 10 is never read, so both ' ' and 'T' are accepted. Characters
		// after index 19 are ignored.
		Calendar cl = new GregorianCalendar(Integer.parseInt(givenXsDateTime.substring(0, 4)), Integer.parseInt(givenXsDateTime.substring(5, 7))-1, Integer.parseInt(givenXsDateTime.substring(8, 10)), Integer.parseInt(givenXsDateTime.substring(11, 13)), Integer.parseInt(givenXsDateTime.substring(14, 16)), Integer.parseInt(givenXsDateTime.substring(17, 19)));
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());	
	}
	
	/*
	 * Sets the timestamp from the given string in the xsReducedDate format "yy-MM-dd"
	 */
	public void setToReducedXsDate(String givenReducedXsDate){
		int add = 0;
		int year = Integer.parseInt(givenReducedXsDate.substring(0, 2));
		int month = Integer.parseInt(givenReducedXsDate.substring(3, 5));
		// The day is everything from index 6 on.
		int day = Integer.parseInt(givenReducedXsDate.substring(6));
		if (year >= 00 && year <= 29) {
			add = 2000;
		}
		if (year >= 30 && year <= 99) {
			add = 1900;
		}
		year = year + add;
		Calendar cl = new GregorianCalendar(year, month - 1, day);
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());
	}
	
	/*
	 * Sets the timestamp from the given string in the xsDate format "yyyy-MM-dd"
	 */
	public void setToXsDate(String givenXsDate){
		Calendar cl = new GregorianCalendar(Integer.parseInt(givenXsDate.substring(0, 4)), Integer.parseInt(givenXsDate.substring(5, 7)) - 1, Integer.parseInt(givenXsDate.substring(8, 10)));
		this.timestamp = millisecondToSecond(cl.getTimeInMillis());
	}
	
	/*
	 * Sets the timestamp from a given XmlGregorianCalendar
	 */
	public void setXmlGregorianCalendar(XMLGregorianCalendar xmlGregorianCalendar){
		// Sub-second precision of the calendar is dropped by the conversion.
		this.timestamp = millisecondToSecond(xmlGregorianCalendar.toGregorianCalendar().getTimeInMillis());
	}
	
	/*
	 * Sets the timestamp from a given GregorianCalendar
	 */
	public void setGregorianCalendar(GregorianCalendar gregorianCalendar){
		this.timestamp = millisecondToSecond(gregorianCalendar.getTimeInMillis());
	}
	
	/*
	 * Return the timestamp in seconds
	 */
	public long getTimestamp(){
		return this.timestamp;
	}
	
	/*
	 * Return the timestamp in milliseconds
	 */
	public long getMilliTimestamp(){
		// The result is always a multiple of 1000, since only whole seconds are stored.
		return secondToMillisecond(this.timestamp);
	}

	/*
	 * Returns the year as a string
	 */
	public String getYear(){
		Calendar cl = new GregorianCalendar();
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		return intToString(cl.get(Calendar.YEAR));
	}

	/*
	 * Returns the month (1-12) as a two-digit string
	 */
	public String getMonth(){
		Calendar cl = new GregorianCalendar();
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		return intToString(cl.get(Calendar.MONTH)+1);
	}

	/*
	 * Returns the day-of-month (1-31) as a two-digit string
	 */
	public String getDay(){
		Calendar cl = new GregorianCalendar();
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		return intToString(cl.get(Calendar.DAY_OF_MONTH));
	}
	
	/*
	 * Returns a xs datetime representation in the format yyyy-MM-ddTHH:mm:ss
	 */
	public String getXsDateTime(){
		Calendar cl = new GregorianCalendar();
		String result = "";
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		result = intToString(cl.get(Calendar.YEAR)) + "-" + intToString(cl.get(Calendar.MONTH)+1)  + "-" + intToString(cl.get(Calendar.DAY_OF_MONTH)) + "T" + intToString(cl.get(Calendar.HOUR_OF_DAY)) + ":" + intToString(cl.get(Calendar.MINUTE)) + ":" + intToString(cl.get(Calendar.SECOND));
		return result;
	}

	/*
	 * Returns a xs date representation in the format yyyy-MM-dd
	 */
	public String getXsDate(){
		Calendar cl = new GregorianCalendar();
		String result = "";
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		result = intToString(cl.get(Calendar.YEAR)) + "-" + intToString(cl.get(Calendar.MONTH)+1)  + "-" + intToString(cl.get(Calendar.DAY_OF_MONTH));
		return result;
	}

	/*
	 * Returns a GWR date representation in the format yyyy-MM-dd HH:mm:ss
	 */
	public String getGwrDateTime(){
		Calendar cl = new GregorianCalendar();
		String result = "";
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		// This is the same layout setToGwrDateTime reads, so within one time zone and for
		// four-digit years the string round-trips.
		result = intToString(cl.get(Calendar.YEAR)) + "-" + intToString(cl.get(Calendar.MONTH)+1)  + "-" + intToString(cl.get(Calendar.DAY_OF_MONTH)) + " " + intToString(cl.get(Calendar.HOUR_OF_DAY)) + ":" + intToString(cl.get(Calendar.MINUTE)) + ":" + intToString(cl.get(Calendar.SECOND));
		return result;
	}
	
	/*
	 * Returns a XMLGregorianCalendar, or null if it cannot be created
	 */
	public XMLGregorianCalendar getXmlGregorianCalendar(){
		GregorianCalendar cl = new GregorianCalendar();
		XMLGregorianCalendar result = null;
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		try {
			result = DatatypeFactory.newInstance().newXMLGregorianCalendar(cl);	
		} catch (Exception e) {
			
		}
		return result;
	}
	
	/*
	 * Returns a GregorianCalendar
	 */
	public GregorianCalendar getGregorianCalendar() {
		GregorianCalendar result = new GregorianCalendar();
		result.setTimeInMillis(secondToMillisecond(this.timestamp));
		return result;
	}

	/*
	 * Returns a Euro date representation in the format dd.MM.yyyy
	 */
	public String getEuroDate(){
		Calendar cl = new GregorianCalendar();
		String result = "";
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		// This is the same layout setToEuroDate reads, so within one time zone the string
		// round-trips.
		result = intToString(cl.get(Calendar.DAY_OF_MONTH)) + "." + intToString(cl.get(Calendar.MONTH)+1)  + "." + intToString(cl.get(Calendar.YEAR));
		return result;
	}

	/*
	 * Returns a Euro datetime representation in the format dd.MM.yyyy HH:mm:ss
	 */
	public String getEuroDateTime(){
		Calendar cl = new GregorianCalendar();
		String result = "";
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		result = intToString(cl.get(Calendar.DAY_OF_MONTH)) + "." + intToString(cl.get(Calendar.MONTH)+1)  + "." + intToString(cl.get(Calendar.YEAR)) + " " + intToString(cl.get(Calendar.HOUR_OF_DAY)) + ":" + intToString(cl.get(Calendar.MINUTE)) + ":" + intToString(cl.get(Calendar.SECOND));
		return result;
	}

	/*
	 * Returns the hour-of-day as a two-digit string
	 */
	public String getHour(){
		Calendar cl = new GregorianCalendar();
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		return intToString(cl.get(Calendar.HOUR_OF_DAY));
	}

	/*
	 * Returns the minute-of-hour as a two-digit string
	 */
	public String getMinute(){
		Calendar cl = new GregorianCalendar();
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		return intToString(cl.get(Calendar.MINUTE));
	}
	/*
	 * Returns the second-of-minute as a two-digit string
	 */
	public String getSecond(){
		Calendar cl = new GregorianCalendar();
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		return intToString(cl.get(Calendar.SECOND));
	}
	
	/*
	 * minus a year
	 */
	public Date minusYear(){
		return minusYear(1);
	}
	
	/*
	 * minus a number of years
	 */
	public Date minusYear(int number){
		// One year is a fixed 365 days (365 × 86400 = 31536000 s), regardless of leap years. Both
		// this object and the returned copy carry the new value.
		this.timestamp = this.timestamp - (number * 31536000L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * minus a month
	 */
	public Date minusMonth(){
		return minusMonth(1);
	}
	
	/*
	 * minus a number of months
	 */
	public Date minusMonth(int number){
		// One month is a fixed 30 days (30 × 86400 = 2592000 s), so going back from 31 March lands
		// on 1 March, not at the end of February.
		this.timestamp = this.timestamp - (number * 2592000L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	
	/*
	 * minus a day (24 hours)
	 */
	public Date minusDay(){
		return minusDay(1);
	}
	
	/*
	 * minus a number of days (24 hours)
	 */
	public Date minusDay(int number){
		// A day is exactly 86400 s, so across a daylight-saving switch the local clock time moves
		// by one hour.
		this.timestamp = this.timestamp - (number * 86400L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	
	/*
	 * minus a hour (60 minutes)
	 */
	public Date minusHour(){
		return minusHour(1);
	}
	
	/*
	 * minus a number of hours (60 minutes)
	 */
	public Date minusHour(int number){
		this.timestamp = this.timestamp - (number * 3600L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * minus a minute (60 seconds)
	 */
	public Date minusMinute(){
		return minusMinute(1);
	}
	
	/*
	 * minus a number of minutes (60 seconds)
	 */
	public Date minusMinute(int number){
		this.timestamp = this.timestamp - (number * 60L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * minus a second
	 */
	public Date minusSecond(){
		return minusSecond(1);
	}
	
	/*
	 * minus a number of seconds
	 */
	public Date minusSecond(int number){
		this.timestamp = this.timestamp - number;
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * minus a timestamp (seconds)
	 */
	public Date minusTimestamp(long number){
		this.timestamp = this.timestamp - number;
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	
	/*
	 * plus a year
	 */
	public Date plusYear(){
		return plusYear(1);
	}
	
	/*
	 * plus a number of years
	 */
	public Date plusYear(int number){
		// This uses the same fixed 365-day year as minusYear. This object is changed as well as
		// the returned copy.
		this.timestamp = this.timestamp + (number * 31536000L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * plus a month
	 */
	public Date plusMonth(){
		return plusMonth(1);
	}
	
	/*
	 * plus a number of months
	 */
	public Date plusMonth(int number){
		// This uses the same fixed 30-day month as minusMonth. This object is changed as well as
		// the returned copy.
		this.timestamp = this.timestamp + (number * 2592000L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	
	/*
	 * plus a day (24 hours)
	 */
	public Date plusDay(){
		return plusDay(1);
	}
	
	/*
	 * plus a number of days (24 hours)
	 */
	public Date plusDay(int number){
		this.timestamp = this.timestamp + (number * 86400L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	
	/*
	 * plus a hour (60 minutes)
	 */
	public Date plusHour(){
		return plusHour(1);
	}
	
	/*
	 * plus a number of hours (60 minutes)
	 */
	public Date plusHour(int number){
		this.timestamp = this.timestamp + (number * 3600L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * plus a minute (60 seconds)
	 */
	public Date plusMinute(){
		return plusMinute(1);
	}
	
	/*
	 * plus a number of minutes (60 seconds)
	 */
	public Date plusMinute(int number){
		this.timestamp = this.timestamp + (number * 60L);
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * plus a second
	 */
	public Date plusSecond(){
		return plusSecond(1);
	}
	
	/*
	 * plus a number of seconds
	 */
	public Date plusSecond(int number){
		this.timestamp = this.timestamp + number;
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	/*
	 * plus a timestamp (seconds)
	 */
	public Date plusTimestamp(long number){
		this.timestamp = this.timestamp + number;
		Date result = new Date();
		result.timestamp = this.timestamp;
		return result;
	}
	
	/*
	 * Returns a boolean that states whether a date is in-between two other dates
	 */
	public Boolean isInBetween(Date givenDate1, Date givenDate2) {
		// Both bounds are exclusive and their order does not matter, so equal bounds always give
		// false. A null argument throws NullPointerException.
		Boolean result = false;
		// Find out which one is the first date and which one the second one
		if (givenDate1.getTimestamp() < givenDate2.getTimestamp()) {
			if (givenDate1.getTimestamp() < this.timestamp && 
				givenDate2.getTimestamp() > this.timestamp) {
				result = true;
			}
		} else {
			if (givenDate2.getTimestamp() < this.timestamp && 
				givenDate1.getTimestamp() > this.timestamp) {
				result = true;
			}		
		}
		return result;
		
	}
	
	/*
	 * Returns a clone (deep copy) of itself.
	 */
	@Override
	public Object clone() {
		// Only the timestamp is copied, so the result is independent of this object.
		Date newDate = new Date();
		newDate.timestamp = this.timestamp;
		return newDate;
	}
	
	/*
	 * Returns the date in the local readable format
	 */
	@Override
	public String toString(){
		Calendar cl = new GregorianCalendar();
		String result = "";
		cl.setTimeInMillis(secondToMillisecond(this.timestamp));
		// Date and time are joined with ", ", unlike the single space in getEuroDateTime.
		result = intToString(cl.get(Calendar.DAY_OF_MONTH)) + "." + intToString(cl.get(Calendar.MONTH)+1) + "." + intToString(cl.get(Calendar.YEAR)) + ", " + intToString(cl.get(Calendar.HOUR_OF_DAY)) + ":" + intToString(cl.get(Calendar.MINUTE)) + ":" + intToString(cl.get(Calendar.SECOND));
		return result;
	}

}
