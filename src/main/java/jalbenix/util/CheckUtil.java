package jalbenix.util;

/**
 * チェック用ユーティリティクラス
 */
public class CheckUtil {

	/**
	 * 空チェック。
	 * 
	 * @param src チェック対象文字列
	 * @return 判定結果
	 */
	public static boolean isBlank(String src) {
		// Only null or "" count as blank; whitespace-only text is not blank.
		if (src == null || "".equals(src)) {
			return true;
		}
		return false;
	}
}
