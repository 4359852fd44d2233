package ch.galderix.ficofe;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;

/**
 * Converts input TXT and optional ZIP containing only TXT files 
 * from UTF-8 encoding to Windows-1252 with EOL conversion to CRLF
 */
public class Convert {

	/**
	 * Reading with InputStreamReader replaces malformed UTF-8 bytes with U+FFFD rather than
	 * failing.
	 */
	String inputEncoding = "UTF-8";
	/**
	 * Cp1252 is Java's name for Windows-1252. OutputStreamWriter writes '?' for chars this charset
	 * cannot represent.
	 */
	String outputEncoding = "Cp1252";

	public Convert() {

	}

	/**
	 * Converts file or folder
	 * @param file File
	 * @throws UnexpectedException
	 * @throws NotSupportedFormatException
	 * @throws FileNotFoundException
	 */
	public void convert(File file) throws UnexpectedException, NotSupportedFormatException, FileNotFoundException {
		// Check for file or folder
		if (file.exists()) {
			// File
			if (file.isFile()) {
				convertFile(file);
			}
			// Folder
			else {
				convertFolder(file);
			}
		} else {
			throw new FileNotFoundException();
		}
	}

	/**
	 * Converts all TXT file containing folders - keep original input files
	 * @param folder File
	 * @throws UnexpectedException
	 * @throws NotSupportedFormatException 
	 */
	public void convertFolder(File folder) throws UnexpectedException, NotSupportedFormatException {
		convertFolder(folder, true);
	}

	/**
	 * Converts all TXT file containing folders - save original files depending on keepOriginalFiles
	 * @param folder
	 * @param keepOriginalFiles postfix .old.txt
	 * @throws UnexpectedException
	 * @throws NotSupportedFormatException 
	 */
	public void convertFolder(File folder, boolean keepOriginalFiles) throws UnexpectedException, NotSupportedFormatException {
		// Only direct children are converted. Subfolders are not descended into.
		for (File file : folder.listFiles()) {
			// Check for file extensions
			if (file.toString().toLowerCase().endsWith(".txt")) {
				// Convert TXT file
				convertTxt(file, keepOriginalFiles);
			}
		}
	}

	/**
	 * Converts TXT or ZIP file. Note that ZIP files might only contain TXT files.
	 * @param file File
	 * @throws UnexpectedException
	 * @throws NotSupportedFormatException
	 */
	public void convertFile(File file) throws UnexpectedException, NotSupportedFormatException {
		// Check for file extensions
		if (file.toString().toLowerCase().endsWith(".txt") || file.toString().toLowerCase().endsWith(".zip")) {
			// Check for TXT file extension
			if (file.toString().toLowerCase().endsWith(".txt")) {
				// Convert TXT file
				convertTxt(file);
			}
			// Check for ZIP file extension
			if (file.toString().toLowerCase().endsWith(".zip")) {
				// Convert ZIP file
				convertZip(file);
			}
		} else {
			// The extension check ignores case, so ".TXT" and ".Zip" are accepted.
			throw new NotSupportedFormatException("File is not in ZIP or TXT Format");
		}
	}

	/**
	 * Converts TXT file - saves old file .old.txt
	 * @param file File
	 */
	public void convertTxt(File file) throws UnexpectedException, NotSupportedFormatException {
		convertTxt(file, true);
	}

	/**
	 * Converts TXT file - saves depending on keepOriginal
	 * @param file File
	 * @param keepOriginal Postfix .old.txt
	 */
	public void convertTxt(File file, boolean keepOriginal) throws UnexpectedException, NotSupportedFormatException {
		// Generate tmp file
		File tmpFile = new File(file.getAbsolutePath() + ".tmp");
		// The suffixes are added to the full name, so "a.txt" uses "a.txt.tmp", "a.txt.out.txt"
		// and "a.txt.old.txt".
		File outputFile = new File(file.getAbsolutePath() + ".out.txt");
		File oldFile = new File(file.getAbsolutePath() + ".old.txt");
		File newFile = new File(file.getAbsolutePath());
		// Catch unusual conversion problems
		try {
			// Convert file encoding
			encodingConvertFile(file, tmpFile);
			// Convert end of line
			eolConvertFile(tmpFile, outputFile);
		} catch (Exception ex) {
			// Remove output file after abnormal termination, the original stays
			if (!outputFile.delete()) {
				outputFile.deleteOnExit();
			}
			throw ex;
		} finally {
			// Cleanup tmp file
			if (!tmpFile.delete()) {
				tmpFile.deleteOnExit();
			}
		}
		if (keepOriginal) {
			// Rename original to .old file, an existing .old file is not overwritten
			if (oldFile.exists() || !file.renameTo(oldFile)) {
				outputFile.delete();
				throw new UnexpectedException("Unable to rename original file to " + oldFile.getName());
			}
		} else {
			// Delete original file
			file.delete();
		}
		// Rename final file to original file
		if (!outputFile.renameTo(newFile)) {
			throw new UnexpectedException("Unable to rename converted file to " + newFile.getName());
		}
	}

	/**
	 * Converts ZIP file - saves old file .old.zip
	 * @param file File
	 * @throws UnexpectedException 
	 * @throws NotSupportedFormatException 
	 */
	public void convertZip(File file) throws UnexpectedException, NotSupportedFormatException {
		// Generate tmp folder
		File tmpFolder = new File(file.getParent() + File.separator + "tmp" + Date.createWithNow().getTimestamp());
		// The suffixes are added to the full name, so "x.zip" uses "x.zip.out.zip" and
		// "x.zip.old.zip".
		File outputFile = new File(file.getAbsolutePath() + ".out.zip");
		File oldFile = new File(file.getAbsolutePath() + ".old.zip");
		File newFile = new File(file.getAbsolutePath());
		// Catch unusual ZIP handling problems
		try {
			// Extract ZIP file to tmp folder
			if (Zip.unzip(file, tmpFolder, true)) {
				// Convert files in tmp folder
				try {
					// Originals are not kept here, so no .old.txt copies end up in the rebuilt
					// archive. Entries not ending in .txt are zipped back unchanged.
					convertFolder(tmpFolder, false);
				} catch (Exception ex) {
					// Throw exception again
					throw ex;
				}
				// Compress tmp folder to output file
				if (Zip.zip(tmpFolder, outputFile)) {
					// Finish
					try {
						// Rename original file to .old file, an existing .old file is not overwritten
						if (oldFile.exists() || !file.renameTo(oldFile)) {
							throw new UnexpectedException("Unable to rename original file to " + oldFile.getName());
						}
						// Rename output file to input file
						if (!outputFile.renameTo(newFile)) {
							throw new UnexpectedException("Unable to rename converted file to " + newFile.getName());
						}
						// Delete tmp folder
						FileUtils.deleteDirectory(tmpFolder);
					} catch (IOException ex) {
						throw new UnexpectedException("Unexpected error while finalizing ZIP file conversion");
					}
				} else {
					throw new UnexpectedException("Unexpected error while compressing ZIP file");
				}
			} else {
				throw new NotSupportedFormatException("Unable to inflate ZIP file");
			}
		} catch (Exception ex) {
			System.out.println("Aborting ZIP file processing");
			System.out.println("Error: " + ex.getMessage());
			System.out.println("Cleaning up filesystem");
			try {
				// Clean up and delete tmp folder
				FileUtils.deleteDirectory(tmpFolder);
				// Remove broken output file
				if (outputFile.exists()) {
					if (!outputFile.delete()) {
						outputFile.deleteOnExit();
					}
				}
			} catch (IOException ex2) {
				throw new UnexpectedException("Unexpected error while cleaning up filesystem after ZIP processing failure");
			}
			// This is a precise rethrow. The try block only throws the declared checked
			// exceptions, so rethrowing the caught Exception compiles.
			throw ex;
		}
	}

	/**<p>Converts end of line of TXT file. Default is Windows CRLF.</p><p><ul><li>CRLF    \r\n      Windows (0D0A)</li><li>CR        \r          Mac (0D)</li><li>LF        \n          Unix (0A)</li></ul></p>Default is CRLF
	 * @param source
	 * @param destination
	 * @throws UnexpectedException 
	 * @throws NotSupportedFormatException 
	 */
	public void eolConvertFile(File source, File destination) throws UnexpectedException, NotSupportedFormatException {
		String record = "";
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
			// The temp file was already written in outputEncoding, so it is read back with that
			// same charset rather than inputEncoding.
			BufferedReader br = new BufferedReader(new InputStreamReader(in, outputEncoding));
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out, outputEncoding));

			// readLine strips a trailing LF, CR or CRLF, so every line comes out ending in CRLF,
			// including a last line that had none. An empty file stays empty.
			while ((record = br.readLine()) != null) {
				bw.write(record);
				// Default
				bw.write("\r\n");
			}

			br.close();
			bw.close();
		} catch (Exception ex) {
			throw new UnexpectedException(ex.getMessage());
		}
	}

	/**
	 * Converts encoding of TXT file.
	 * @param source
	 * @param destination
	 * @throws UnexpectedException 
	 */
	public void encodingConvertFile(File source, File destination) throws UnexpectedException {
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
			InputStreamReader reader = new InputStreamReader(in, inputEncoding);
			OutputStreamWriter writer = new OutputStreamWriter(out, outputEncoding);

			long total = 0;
			long count = 0;
			int read = -1;
			char[] buf = new char[1024];
			// Copy file and convert
			while ((read = reader.read(buf)) != -1) {
				// A UTF-8 BOM (EF BB BF) decodes to the single char U+FEFF. It is only checked in
				// the first chunk, because count is zero only then.
				if(count == 0 && Integer.toHexString(buf[0]).equalsIgnoreCase("feff")){
					// Remove BOM from very first char
					System.out.println("Encountered UTF-8 BOM. Removing it.");

					// copyOfRange drops the first char, so buf is now 1023 chars long and later
					// reads fill at most 1023 chars.
					// Copy array without first char (BOM)
					buf = Arrays.copyOfRange(buf, 1, buf.length);
					// Correct read value
					read--;
				}
				// Write buffer to output stream
				writer.write(buf, 0, read);
				// Debugging
				total += read;
				// count counts chunks, not chars. It is used only to detect the first chunk.
				++count;
			}

			// Cleanup
			writer.close();
			out.close();
			reader.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new UnexpectedException(e.getMessage());
		}
	}
}
