package jalbenix.constant;

/**
 * EAMUSEMENTSITE情報
 *
 */
public class EAInformation {
	/** トップページ */
	public static final String URL_TOP = "http://p.eagate.573.jp/";
	/** 楽曲一覧ページ */
	public static final String URL_MLIST = "https://p.eagate.573.jp/game/2dx/22/p/djdata/music.html";
	/** 楽曲別ページ */
	public static final String URL_MINFO = "https://p.eagate.573.jp/game/2dx/22/p/djdata/music_info.html";
	/** ステータスページ */
	public static final String URL_STAUS = "http://p.eagate.573.jp/game/2dx/22/p/djdata/status.html";
	/** 最新演奏履歴ページ */
	public static final String URL_MUSIC_RECENT = "http://p.eagate.573.jp/game/2dx/22/p/djdata/music_recent.html";
	/** ライバル最新演奏履歴ページ */
	public static final String URL_MUSIC_RECENT_RIVAL = "http://p.eagate.573.jp/game/2dx/22/p/djdata/music_recent_another.html";
	/** ライバル一覧ページ */
	public static final String URL_RIVAL_LIST = "http://p.eagate.573.jp/game/2dx/22/p/rival/rival_list.html";
	/** ライバル用プロフィールページ */
	public static final String URL_RIVAL_STATUS = "http://p.eagate.573.jp/game/2dx/22/p/djdata/data_another.html";
	/** ライバル用URL置換 */
	public static final String URL_REPLACE_STR = "/game/2dx/22/p/djdata/data_another.html?rival=";
	/** 楽曲別ライバル比較ページ */
	public static final String URL_RIVAL_MINFO = "http://p.eagate.573.jp/game/2dx/22/p/djdata/compare_rival.html";
	/** ログインページ */
	public static final String URL_LOGIN = "https://p.eagate.573.jp/gate/p/login.html";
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
}
