/*
 * Checks Convert on a plain TXT file, a ZIP archive and a folder, each set up inside a fresh JUnit
 * temp folder. The expected output is windows-1252 text with CRLF line ends and a line end at the
 * end of the file. For a single file, the original bytes are expected under the file name plus
 * ".old" and the same extension. A second run must fail without changing either file. Failures are
 * checked by exception type, and where shown by message, and by counting what is left in the
 * folder.
 */
package ch.galderix.ficofe;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConvertTest {

	/**
	 * The expected bytes are built in windows-1252, which StandardCharsets does not provide, so it
	 * is looked up by name.
	 */
	static final Charset CP1252 = Charset.forName("windows-1252");

	/**
	 * Each test gets its own empty folder, so the file counts taken from dir include only what the
	 * test and Convert wrote.
	 */
	@TempDir
	File dir;

	static byte[] utf8(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	static byte[] cp1252(String text) {
		return text.getBytes(CP1252);
	}

	/**
	 * A second run would overwrite the backup, so it fails and changes nothing
	 */
	void assertSecondRunFails(File file, byte[] original, File backup) throws Exception {
		// The converted bytes are read first so the comparison after the failing run proves the
		// file was left as it was.
		byte[] converted = Files.readAllBytes(file.toPath());
		assertThrows(UnexpectedException.class, () -> new Convert().convert(file));
		assertArrayEquals(converted, Files.readAllBytes(file.toPath()));
		assertArrayEquals(original, Files.readAllBytes(backup.toPath()));
		// Two entries means the converted file and its backup, with no temporary files or folders
		// left behind.
		assertEquals(2, dir.list().length);
	}

	@Test
	void convertsTxtAndKeepsOriginal() throws Exception {
		// BOM, mixed line ends, no line end at the end and more than one read buffer
		byte[] original = utf8("\uFEFF" + "Grüße €\n".repeat(200) + "Ä\r\nlast");
		File file = new File(dir, "a.txt");
		Files.write(file.toPath(), original);

		new Convert().convert(file);

		// The expected output drops the BOM, turns both \n and \r\n into \r\n and adds a final
		// line end, so "Ä\r\nlast" ends up as "Ä\r\nlast\r\n".
		assertArrayEquals(cp1252("Grüße €\r\n".repeat(200) + "Ä\r\nlast\r\n"), Files.readAllBytes(file.toPath()));
		assertArrayEquals(original, Files.readAllBytes(new File(dir, "a.txt.old.txt").toPath()));
		assertSecondRunFails(file, original, new File(dir, "a.txt.old.txt"));
	}

	@Test
	void convertsTxtEntriesOfZip() throws Exception {
		File file = new File(dir, "b.zip");
		// A zero byte followed by a UTF-8 "ü" and a line feed, in an entry that is not TXT, so it
		// must come back byte for byte.
		byte[] other = { 0, (byte) 0xC3, (byte) 0xBC, '\n' };
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry("one.txt"));
			out.write(utf8("ü\n"));
			out.putNextEntry(new ZipEntry("two.txt"));
			// An entry with no line end, which should gain a CRLF like a TXT file on disk.
			out.write(utf8("€"));
			out.putNextEntry(new ZipEntry("docs/data.bin"));
			out.write(other);
		}
		byte[] original = Files.readAllBytes(file.toPath());

		new Convert().convert(file);

		try (ZipFile zip = new ZipFile(file)) {
			// All three entries survive the repacking, including the one in a subfolder that is
			// not converted.
			assertEquals(3, zip.size());
			assertArrayEquals(cp1252("ü\r\n"), zip.getInputStream(zip.getEntry("one.txt")).readAllBytes());
			assertArrayEquals(cp1252("€\r\n"), zip.getInputStream(zip.getEntry("two.txt")).readAllBytes());
			assertArrayEquals(other, zip.getInputStream(zip.getEntry("docs/data.bin")).readAllBytes());
		}
		assertArrayEquals(original, Files.readAllBytes(new File(dir, "b.zip.old.zip").toPath()));
		// Only the archive and its backup remain, so the extraction folder has been removed.
		assertEquals(2, dir.list().length);
		assertSecondRunFails(file, original, new File(dir, "b.zip.old.zip"));
	}

	@Test
	void convertsTxtFilesOfFolder() throws Exception {
		Files.write(new File(dir, "one.txt").toPath(), utf8("ö\n"));
		// The upper-case extension still counts as TXT, while the csv file below must keep its
		// UTF-8 bytes.
		Files.write(new File(dir, "two.TXT").toPath(), utf8("é"));
		Files.write(new File(dir, "three.csv").toPath(), utf8("ä\n"));

		new Convert().convert(dir);

		assertArrayEquals(cp1252("ö\r\n"), Files.readAllBytes(new File(dir, "one.txt").toPath()));
		assertArrayEquals(cp1252("é\r\n"), Files.readAllBytes(new File(dir, "two.TXT").toPath()));
		assertArrayEquals(utf8("ä\n"), Files.readAllBytes(new File(dir, "three.csv").toPath()));
	}

	@Test
	void reportsUnsupportedMissingAndBrokenFiles() throws Exception {
		File csv = new File(dir, "c.csv");
		Files.write(csv.toPath(), utf8("x"));
		assertEquals("File is not in ZIP or TXT Format",
				assertThrows(NotSupportedFormatException.class, () -> new Convert().convert(csv)).getMessage());

		assertThrows(FileNotFoundException.class, () -> new Convert().convert(new File(dir, "missing.txt")));
		// A file that cannot be read is reported, not taken for converted
		assertThrows(UnexpectedException.class, () -> new Convert().convertTxt(new File(dir, "missing.txt")));

		File broken = new File(dir, "d.zip");
		Files.write(broken.toPath(), utf8("no archive"));
		File backup = new File(dir, "d.zip.old.zip");
		// The backup already exists, to prove a broken archive fails before that backup would be
		// overwritten.
		Files.write(backup.toPath(), utf8("earlier backup"));
		assertEquals("Unable to inflate ZIP file",
				assertThrows(NotSupportedFormatException.class, () -> new Convert().convert(broken)).getMessage());
		// The input and an earlier backup stay, no tmp folder is left behind
		assertArrayEquals(utf8("no archive"), Files.readAllBytes(broken.toPath()));
		assertArrayEquals(utf8("earlier backup"), Files.readAllBytes(backup.toPath()));
		// Three entries are c.csv, d.zip and the earlier backup.
		assertEquals(3, dir.list().length);
	}
}
