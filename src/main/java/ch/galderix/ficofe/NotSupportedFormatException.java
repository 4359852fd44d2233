package ch.galderix.ficofe;

/**
 * Thrown when a file is not in a format that can be converted
 */
public class NotSupportedFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotSupportedFormatException(String message) {
		super(message);
	}
}
