/*
 * Holds the table name and column names of the application settings table as string constants,
 * each value spelling its constant's own name. Interface fields are implicitly public, static and
 * final, so the repeated modifiers add nothing. Besides the five sort ranks, the columns cover
 * score display, startup folder and dialog flags, the last selected difficulty and sub-info,
 * folder music count, list extras and a clear-lamp animation flag.
 */
package jalbenix.db.schema;

/**
 * アプリ設定スキーマ
 */
public interface AplSettingSchema {

    public static final String TABLE_NAME = "APL_SETTING"; // テーブル名

    // カラム名
    // スコア表示タイプ
    public static final String SCORE_DISPLAY_TYPE = "SCORE_DISPLAY_TYPE";
    // 起動時フォルダID
    public static final String SAVE_FOLDER_ID = "SAVE_FOLDER_ID";
    // 起動時プレイオプション保存
    public static final String USER_SAVE_FLAG = "USER_SAVE_FLAG";
    // 起動時ダイアログ表示フラグ
    public static final String SHOW_DIALOG_FLAG = "SHOW_DIALOG_FLAG";
    // 1位ソート
    public static final String SORT1_ID = "SORT1_ID";
    /**
     * Each sort rank pairs an _ID column with an _ORDER column, and the five pairs use the same
     * strings as the sort slots in SortSettingSchema.
     */
    public static final String SORT1_ORDER = "SORT1_ORDER";
    // 2位ソート
    public static final String SORT2_ID = "SORT2_ID";
    public static final String SORT2_ORDER = "SORT2_ORDER";
    // 3位ソート
    public static final String SORT3_ID = "SORT3_ID";
    public static final String SORT3_ORDER = "SORT3_ORDER";
    // 4位ソート
    public static final String SORT4_ID = "SORT4_ID";
    public static final String SORT4_ORDER = "SORT4_ORDER";
    // 5位ソート
    public static final String SORT5_ID = "SORT5_ID";
    public static final String SORT5_ORDER = "SORT5_ORDER";
    // 前回選択難易度タイプ
    public static final String INIT_DIFFICULTY_TYPE = "INIT_DIFFICULTY_TYPE";
    // 前回選択サブ情報
    public static final String INIT_SUBINFO = "INIT_SUBINFO";
    // フォルダ楽曲数フラグ
    public static final String FOLDER_MUSIC_COUNT_FLAG = "FOLDER_MUSIC_COUNT_FLAG";
    // 選曲時追加表示内容
    public static final String MUSIC_LIST_EXTRA = "MUSIC_LIST_EXTRA";
    // 選曲リスト選択内容保存
    public static final String SAVE_MUSIC_LIST_SELECT = "SAVE_MUSIC_LIST_SELECT";
    // 楽曲クリアランプのアニメーションフラグ
    public static final String CLEAR_LAMP_ANIMATION_FLAG = "CLEAR_LAMP_ANIMATION_FLAG";

}
