/*
 * Runs the real window and drives it on the Swing event thread: setting the path field, clicking
 * Convert and reading back the status line. One test starts through Main.main, the other builds
 * and bootstraps a MainFrame itself. Both then check the status text and the files in the temp
 * folder.
 */
package ch.galderix.ficofe;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the main window; needs a display (Xvfb on a machine without one)
 */
class MainFrameTest {

	@TempDir
	File dir;

	MainFrame frame;

	@AfterEach
	void close() throws Exception {
		// Each test stores its window in frame, which is disposed on the event thread so no window
		// stays open into the next test.
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/**
	 * Types the path into the field, clicks Convert and returns the status line
	 */
	String convert(String path) throws Exception {
		// A one-element array lets the lambda hand the status out, since a captured local cannot
		// be reassigned.
		String[] status = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.pathField.setText(path);
			// doClick runs the Convert listener right away on this thread, so the label read next
			// already shows the outcome.
			frame.convertButton.doClick();
			status[0] = frame.statusLabel.getText();
		});
		return status[0];
	}

	@Test
	void startsAndConvertsTxtFile() throws Exception {
		SwingUtilities.invokeAndWait(() -> Main.main(new String[0]));
		// Main.main does not return the window, so it is found among the visible frames.
		for (Frame shown : Frame.getFrames()) {
			if (shown instanceof MainFrame && shown.isVisible()) {
				frame = (MainFrame) shown;
			}
		}
		assertEquals("ficofe 20.1.23.1", frame.getTitle());
		File file = new File(dir, "a.txt");
		Files.write(file.toPath(), "Grüße\nEnde".getBytes(StandardCharsets.UTF_8));

		assertEquals("Converted: " + file.getPath(), convert(file.getPath()));
		assertArrayEquals("Grüße\r\nEnde\r\n".getBytes(Charset.forName("windows-1252")), Files.readAllBytes(file.toPath()));
	}

	@Test
	void showsErrorsOnStatusLine() throws Exception {
		frame = new MainFrame();
		SwingUtilities.invokeAndWait(() -> frame.bootstrap());
		File file = new File(dir, "a.csv");
		Files.write(file.toPath(), "x".getBytes(StandardCharsets.UTF_8));

		assertEquals("Please choose a file or folder", convert(""));
		assertTrue(convert(new File(dir, "missing").getPath()).startsWith("File or folder not found"));
		assertEquals("File is not in ZIP or TXT Format", convert(file.getPath()));
		// None of the failed runs leaves a backup or any other file behind.
		assertArrayEquals(new String[] { "a.csv" }, dir.list());
	}
}
