package jalbenix.constant;

/**
 * 共通定数
 *
 */
public class Common {
	/** フラグOFF */
	public final static String FLAG_OFF = "0";
	/** フラグON */
	public final static String FLAG_ON = "1";

	/** IIDX-ID */
	public final static String IIDX_ID = "IIDX-ID";

	/** デフォルト文字コード UTF-8 */
	public final static String ENCODE_UTF8 = "UTF-8";
	/** Shift-JIS */
	public final static String ENCODE_SHIFTJIS = "shift-jis";

	/** アニメーション タイマー間隔 */
	public final static int ANIMATION_TICK = 300;
	/** アクセスプログレスダイアログタイマー間隔 */
	public final static int SLEEP_TICK_TIME = 250;
	/** 接続リトライ回数 */
	public final static int MAX_RETRY_COUNT = 3;
	/** アクセスタイマーカウント最大値*/
	public final static int MAX_WAIT_TIME = 60000;
	/** スコア取得時のアクセスタイマーカウント最大値*/
	public final static int MAX_WAIT_TIME_SCORE = 12000;

	/** 空文字 */
	public static final String BLANK = "";
	/** ハイフン */
	public static final String HYPHEN = "-";
	/** スラッシュ*/
	public static final String SLASH = "/";
	/** スペース */
	public static final String SPACE = " ";
	/** カンマ */
	public static final String COMMA = ",";
	/** データなし */
	public final static String NO_DATA = HYPHEN;
	/** EXスコアデータなし */
	public final static String NO_DATA_EXSCORE = "-(-/-)";
	/** EXスコア表示時区切り文字 開き括弧*/
	public final static String EXSCORE_OPEN_SIGN = "(";
	/** EXスコア表示時区切り文字 閉じ括弧*/
	public final static String EXSCORE_CLOSE_SIGN = ")";
	/** EXスコア表示時区切り文字 スラッシュ*/
	public final static String EXSCORE_SLASH_SIGN = "/";
	/** DBの最終更新日時ソート 降順SQL */
	public final static String DB_ORDER_DESC = "DESC";
	/** DBの最終更新日時ソート 昇順SQL */
	public final static String DB_ORDER_ASK  = "ASC";

	/** SP */
	public static final String PLAYSTYLE_SP = "SP";
	/** DP */
	public static final String PLAYSTYLE_DP = "DP";

	/** 結果(OK) */
	public static final String RESULT_OK = "ok";
	/** 結果(NG) */
	public static final String RESULT_NG = "ng";

	/** 勝て!!(JPN) */
	public final static String WIN_JPN  = "勝";
	/** 負け!!(JPN) */
	public final static String LOSE_JPN = "敗";

	/** 勝て!! */
	public final static String WIN  = "WIN";
	/** 負け!! */
	public final static String LOSE = "LOSE";

	/** ダブルクォーテーション */
	public static final String DOUBLE_Q = "\"";
	/** HTMLタグ改行文字 */
	public static final String TAG_BR   = "<br />";

	/** 改行文字 */
	public static final String CRLF     = System.getProperty("line.separator");
	/** 改行文字 */
	public static final String CRLF_N   = "\n";

	/** ＋ ※highscore比較で使用*/
	public final static String SIGN_PLUS = "+";

	/** 楽曲種別 新曲 ※highscore比較で使用*/
	public final static String MUSIC_TYPE_NEW = "0";
	/** 楽曲種別 通常 ※highscore比較で使用*/
	public final static String MUSIC_TYPE_NML = "1";
	/** 楽曲種別 LEGGENDARIA ※highscore比較で使用*/
	public final static String MUSIC_TYPE_LEG = "2";
	/** 楽曲種別 Present ※highscore比較で使用*/
	public final static String MUSIC_TYPE_PRESENT = "3";
	/** 楽曲種別 FutureTone ※highscore比較で使用*/
	public final static String MUSIC_TYPE_FUTURE = "4";
	/** 楽曲種別 LEGGENDARIAフォルダ ※highscore比較で使用*/
	public final static String MUSIC_TYPE_LEG_FOLDER = "5";
	/** 楽曲種別 NEW５Key ※highscore比較で使用*/
	public final static String MUSIC_TYPE_NEW_5KEY = "6";

	/** フォルダ */
	public final static String FOLDER = "FOLDER";
	/** 楽曲 */
	public final static String MUSIC = "MUSIC";

	/** 偶数 */
	public final static String EVEN = "EVEN";

	/** 選択状態 EXスコア */
	public final static String SELECTED_EXSCORE = "exscore";
	/** 選択状態 MISSPOINT */
	public final static String SELECTED_MISS = "miss";
}
