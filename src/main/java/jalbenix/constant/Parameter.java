package jalbenix.constant;

/**
 * 引数で渡す値に関する定数
 *
 */
public class Parameter {
	/** KEY カードID*/
	public static final String KEY_CARD_ID = "cardid";
	/** ライバルリスト */
	public static final String KEY_RIVAL_LIST = "rivallist";
}
