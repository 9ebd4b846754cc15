package jalbenix.constant;

/**
 * アプリケーションに関する定数
 *
 */
public class Application {
	/** AD_UNIT_ID */
	public static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
