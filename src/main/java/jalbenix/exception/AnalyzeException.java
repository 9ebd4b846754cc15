/*
 * Checked exception for page-analysis failures, built from a cause or a message.
 */
package jalbenix.exception;

/** 解析エラー時例外 */
public class AnalyzeException extends AppException {

	private static final long serialVersionUID = -8683783139364447237L;

	public AnalyzeException(Exception e) {
		super(e);
	}

	public AnalyzeException(String message) {
		super(message);
	}

}
