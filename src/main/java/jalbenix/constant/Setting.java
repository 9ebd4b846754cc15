package jalbenix.constant;

/**
 * 設定値定数
 *
 */
public class Setting {
	/**
	 * フォルダ有効ON
	 */
	public static final String FOLDER_ENABLE_ON = "1";
	/**
	 * フォルダ有効OFF
	 */
	public static final String FOLDER_ENABLE_OFF = "0";
	/**
	 * フォルダ表示ON
	 */
	public static final String FOLDER_VISIBLE_ON = "1";
	/**
	 * フォルダ表示OFF
	 */
	public static final String FOLDER_VISIBLE_OFF = "0";
}
