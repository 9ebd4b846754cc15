/*
 * String constants for the sort feature: key names, five sort-slot identifiers, three set
 * identifiers, two order labels and the display labels of the sortable fields. It holds no state
 * or logic, and every member is a compile-time constant.
 */
package jalbenix.constant;

public class Sort {

	public static final String KEY_BUTTONNAME = "buttonName";
	public static final String KEY_SORT       = "sort";
	public static final String KEY_ORDER      = "order";

	/**
	 * Slot numbers one to five, one per sort level, as many as the SORTn_ID and SORTn_ORDER column
	 * pairs kept in APL_SETTING.
	 */
	public static final String SORT1  = "1";
	public static final String SORT2  = "2";
	public static final String SORT3  = "3";
	public static final String SORT4  = "4";
	public static final String SORT5  = "5";

	public static final String SET_ID_1 = "1";
	public static final String SET_ID_2 = "2";
	public static final String SET_ID_3 = "3";


	/**
	 * The order labels are the Japanese words for ascending and descending, so any comparison
	 * against an order value must use these exact strings.
	 */
	public static final String ORDER_ASC  = "昇順";
	public static final String ORDER_DESC = "降順";

	public static final String MUSIC_NAME     = "MUSIC NAME";
	public static final String CLEAR_LAMP     = "CLEAR LAMP";
	public static final String DIFFICULTY     = "DIFFICULTY";
	public static final String MISS_COUNT     = "MISS COUNT";
	public static final String SCORE_RATE     = "SCORE RATE";
	public static final String TOTAL_NOTES    = "TOTAL NOTES";
	public static final String VERSION        = "VERSION";
	public static final String UPDATE_TIME    = "UPDATE TIME";
	public static final String MIN_BPM        = "MIN BPM";
	public static final String MAX_BPM        = "MAX BPM";
	public static final String GENRE          = "GENRE";
	public static final String ARTIST         = "ARTIST";
	public static final String MY_BEST        = "MY BEST";
	public static final String CLEAR_RATE     = "CLEAR RATE";
	public static final String DIFFICULTY_TYPE = "DIFFICULTY TYPE";


}
