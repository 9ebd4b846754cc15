/*
 * Names the sort-set table: a set ID and a name, then five ranked sort slots, each an _ID column
 * and an _ORDER column. The slot strings are the same as the sort columns in AplSettingSchema.
 */
package jalbenix.db.schema;

/**
 * ソート設定スキーマ
 */
public interface SortSettingSchema {

    public static final String TABLE_NAME = "SORT_SETTING"; // テーブル名

    // カラム名
    public static final String SET_ID = "SET_ID"; // セットID
    public static final String SET_NAME = "SET_NAME"; // セット名
    public static final String SORT1_ID = "SORT1_ID"; // 1位ソートID
    public static final String SORT1_ORDER = "SORT1_ORDER";
    public static final String SORT2_ID = "SORT2_ID"; // 2位ソートID
    public static final String SORT2_ORDER = "SORT2_ORDER";
    public static final String SORT3_ID = "SORT3_ID"; // 3位ソートID
    public static final String SORT3_ORDER = "SORT3_ORDER";
    public static final String SORT4_ID = "SORT4_ID"; // 4位ソートID
    public static final String SORT4_ORDER = "SORT4_ORDER";
    public static final String SORT5_ID = "SORT5_ID"; // 5位ソートID
    public static final String SORT5_ORDER = "SORT5_ORDER";

}
