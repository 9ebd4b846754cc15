/*
 * Builds the page URLs the app requests and the cookie host, optionally pointed at another server
 * through the system property jalbenix.site. With no property, HOST is a fixed default host and
 * each URL gets the scheme passed to site(). With the property set, HOST is taken from its URI and
 * every URL starts with the property text as given. Static fields initialize in textual order, so
 * SITE and HOST must stay above the URL fields: site() reads both, and a URL declared earlier
 * would see HOST as null. The PARAM_ constants build query strings, for example "?" + "list" + "="
 * + "1".
 */
package jalbenix.constant;

import java.net.URI;

/**
 * EAMUSEMENTSITE情報
 *
 */
public class EAInformation {
	/** サイトのスキームとホスト(システムプロパティ jalbenix.site で差し替える。例 http://127.0.0.1:8080) */
	private static final String SITE = System.getProperty("jalbenix.site");
	/** サイトのホスト(クッキーのドメイン) */
	public static final String HOST = SITE == null ? "p.eagate.573.jp" : URI.create(SITE).getHost();
	/** トップページ */
	public static final String URL_TOP = site("http") + "/";
	/** 楽曲一覧ページ */
	public static final String URL_MLIST = site("https") + "/game/2dx/22/p/djdata/music.html";
	/** 楽曲別ページ */
	public static final String URL_MINFO = site("https") + "/game/2dx/22/p/djdata/music_info.html";
	/** ステータスページ */
	public static final String URL_STAUS = site("http") + "/game/2dx/22/p/djdata/status.html";
	/** 最新演奏履歴ページ */
	public static final String URL_MUSIC_RECENT = site("http") + "/game/2dx/22/p/djdata/music_recent.html";
	/** ライバル最新演奏履歴ページ */
	public static final String URL_MUSIC_RECENT_RIVAL = site("http") + "/game/2dx/22/p/djdata/music_recent_another.html";
	/** ライバル一覧ページ */
	public static final String URL_RIVAL_LIST = site("http") + "/game/2dx/22/p/rival/rival_list.html";
	/** ライバル用プロフィールページ */
	public static final String URL_RIVAL_STATUS = site("http") + "/game/2dx/22/p/djdata/data_another.html";
	/** ライバル用URL置換 */
	public static final String URL_REPLACE_STR = "/game/2dx/22/p/djdata/data_another.html?rival=";
	/** 楽曲別ライバル比較ページ */
	public static final String URL_RIVAL_MINFO = site("http") + "/game/2dx/22/p/djdata/compare_rival.html";
	/** ログインページ */
	public static final String URL_LOGIN = site("https") + "/gate/p/login.html";
	/** パラメータ開始 */
	public static final String PARAM_START = "?";
	/** パラメータ(=) */
	public static final String PARAM_EQUAL = "=";
	/** パラメータ(&) */
	public static final String PARAM_AND = "&";
	/** パラメータキー リスト */
	public static final String PARAM_KEY_LIST = "list";
	/** パラメータキー バージョン */
	public static final String PARAM_KEY_VERSION = "version";
	/** パラメータキー インデックス */
	public static final String PARAM_KEY_INDEX = "index";
	/** パラメータキー プレイスタイル */
	public static final String PARAM_KEY_PALY_STYLE = "play_style";
	/** パラメータキー 1 */
	public static final String PARAM_VALUE_1 = "1";
	/** パラメータキー プレイスタイル(SP) */
	public static final String PARAM_VALUE_PALY_STYLE_SP = "0";
	/** パラメータキー プレイスタイル(DP) */
	public static final String PARAM_VALUE_PALY_STYLE_DP = "1";
	/** パラメータキー KID */
	public static final String PARAM_KEY_ID = "KID";
	/** パラメータキー パスワード */
	public static final String PARAM_KEY_PASSWORD = "pass";
	/** パラメータキー ワンタイムパスワード */
	public static final String PARAM_KEY_OTP = "OTP";
	/** パラメータキー 選択曲 */
	public static final String PARAM_KEY_S = "s";
	/** パラメータキー ライバル */
	public static final String PARAM_KEY_RIVAL = "rival";
	/** パラメータキー ページ */
	public static final String PARAM_KEY_PAGE = "page";

	/** 既定のスキームのサイト、またはシステムプロパティのサイト */
	private static String site(String scheme) {
		return SITE == null ? scheme + "://" + HOST : SITE;
	}
}
