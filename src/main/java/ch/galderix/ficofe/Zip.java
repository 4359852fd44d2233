package ch.galderix.ficofe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Extracts and creates ZIP files
 */
public class Zip {

	/**
	 * Extracts every entry of a ZIP file below the destination folder
	 * @param zipFile File
	 * @param destination Folder
	 * @param createDestination Create the destination folder when it is missing
	 * @return true on success, false on any failure
	 */
	public static boolean unzip(File zipFile, File destination, boolean createDestination) {
		// Check for destination folder
		if (!destination.isDirectory() && !(createDestination && destination.mkdirs())) {
			return false;
		}
		// ZipFile rejects a file that is no ZIP archive
		try (ZipFile zip = new ZipFile(zipFile)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(destination, entry.getName());
				// Folder
				if (entry.isDirectory()) {
					target.mkdirs();
				}
				// File
				else {
					target.getParentFile().mkdirs();
					try (InputStream in = zip.getInputStream(entry)) {
						Files.copy(in, target.toPath());
					}
				}
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Writes every file below a folder into a ZIP file, entry names relative to the folder
	 * @param folder Folder
	 * @param zipFile File
	 * @return true on success, false on any failure
	 */
	public static boolean zip(File folder, File zipFile) {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : FileUtils.listFiles(folder, null, true)) {
				// Entry names use '/' on every system
				String name = folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
				out.putNextEntry(new ZipEntry(name));
				Files.copy(file.toPath(), out);
				out.closeEntry();
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
}
