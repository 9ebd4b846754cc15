/*
 * Stateless checks that decide login state from whether marker elements are absent from a parsed
 * DOM page.
 */
package jalbenix.html;

import org.w3c.dom.Document;

import jalbenix.constant.HtmlContents;

public class LoginAnalyzeUtil {

	public static boolean isLoginSuccess(Document doc) {
		// Login counts as successful only when no element with the login-info id exists.
		return doc.getElementById(HtmlContents.ID_LOGIN_INFO) == null;
	}
	
	/**
	 * セッションがあるか
	 * @return true:ログインセッションあり
	 */
	public static boolean hasLoginSession(Document doc) {
		return doc.getElementById(HtmlContents.ID_LOGIN_TXT) == null;
	}
}
