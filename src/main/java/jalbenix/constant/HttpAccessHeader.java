package jalbenix.constant;

/**
 * HttpAccessでHeaderに設定される値
 *
 */
public class HttpAccessHeader {
	/** Connection */
	public static final String KEY_CONNECTION = "Connection";
	/** Keep-Aliveの値 Keep-Alive */
	public static final String VALUE_CONNECTION_KEEP_ALIVE = "Keep-Alive";
}
