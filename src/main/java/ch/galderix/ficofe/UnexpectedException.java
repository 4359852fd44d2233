package ch.galderix.ficofe;

/**
 * Thrown when a conversion fails for an unexpected reason
 */
public class UnexpectedException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnexpectedException(String message) {
		super(message);
	}
}
