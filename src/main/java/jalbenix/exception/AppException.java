/*
 * Base checked application exception, created from a cause exception or a plain message.
 */
package jalbenix.exception;

public class AppException extends Exception {

	private static final long serialVersionUID = 4142764019338627804L;

	public AppException(Exception e) {
		super(e);
	}
	
	public AppException(String message) {
		super(message);
	}

}
