package jalbenix.util;

/**
 * 汎用処理用ユーティリティクラス
 */
public class CommonUtil {

	/**
	 * 有効データ判定。
	 * @param data データ
	 * @return 判定結果(有効な場合、true)
	 */
	public static boolean isEneble(String data) {
		// Returns true for any non-null, non-empty value.
		if(data != null && !"".equals(data)) return true;
		return false;
	}
	
	/**
	 * 空文字置換。<br>
	 * nullを空文字に置換する。
	 * 
	 * @param value
	 *            値
	 * @return 空文字置換後の結果
	 */
	public static String replaceBlank(String value) {
		if(value == null) return "";
		return value;
	}
	
	/**
	 * ハイフン置換。<br>
	 * nullをハイフンに置換する。
	 * 
	 * @param value
	 *            値
	 * @return ハイフン置換後の結果
	 */
	public static String replaceHyphen(String value) {
		// Null shows as "-"; an empty string is returned unchanged.
		if(value == null) return "-";
		return value;
	}
}
