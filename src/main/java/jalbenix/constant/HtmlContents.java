package jalbenix.constant;

/**
 * Html情報
 *
 */
public class HtmlContents {
	/** HTMLタグ テーブル行 */
	public static String TAG_TR    = "tr";
	/** HTMLタグ テーブルデータ */
	public static String TAG_TD    = "td";
	/** HTMLタグ リスト */
	public static String TAG_LI  = "li";
	/** HTMLタグ 順序なしリスト */
	public static String TAG_UL  = "ul";
	/** HTMLタグ リンク */
	public static String TAG_A     = "a";
	/** HTMLタグ パラグラフ */
	public static String TAG_P = "p";
	/** HTMLタグ イメージ */
	public static String TAG_IMG  = "img";
	/** HTMLタグ テーブル */
	public static String TAG_TABLE = "table";
	/** HTMLタグ DIV */
	public static String TAG_DIV   = "div";
	/** HTMLタグ属性 */
	public static String ATTR_CLASS = "class";
	/** HTMLタグ属性 */
	public static String ATTR_ALT = "alt";
	/** HTMLタグ属性 */
	public static String ATTR_HREF  = "href";
	/** HTMLタグ属性 */
	public static String ATTR_SRC   = "src";

	/** HTMLID */
	public static String ID_FOR_NEXTPAGE = "container3";
	/** HTMLID */
	public static String ID_DJ_INFO  = "dj_data_table";
	/** HTMLID */
	public static String ID_MUSICLIST = "table_type_list";
	/** HTMLID */
	public static String ID_MAIN_CONTENTS = "main_contents";
	/** HTMLID */
	public static String ID_LOGIN_INFO = "login_info";
	/** HTMLID */
	public static String ID_LOGIN_TXT = "login_txt";

	/** CLASS */
	public static String CLASS_NEXTPAGE = "page_next";
	/** CLASS */
	public static String CLASS_PAGECOUNT = "page_conut_ul1";
	/** CLASS */
	public static String CLASS_PAGECOUNT_LINK = "page_conut_ul2 clearfix";
	/** CLASS */
	public static String CLASS_DJ_INFO   = "status_type1";
	/** CLASS */
	public static String CLASS_CPR_COMMENT = "comment_Box";
	/** CLASS */
	public static String CLASS_MUSICLIST = "table_type_list";
	/** CLASS */
	public static String CLASS_MUSICINFO = "music_info_td";

	/** リプレース用 */
	public static String REPLACE_STRING = "                                ";
	/** 1ページ最大楽曲数 */
	public static int PAGE_MAX_MUSIC_COUNT = 15;
}
