/*
 * Names the score settings table: a setting ID and one miss-border column for each of five clear
 * kinds.
 */
package jalbenix.db.schema;

/**
 * スコア設定スキーマ
 */
public interface ScoreSettingSchema {

    public static final String TABLE_NAME = "SCORE_SETTING"; // テーブル名

    /**
     * SETTING_ID is the only column here that is not a miss border.
     */
    public static final String SETTING_ID = "SETTING_ID"; // 設定ID

    // カラム名（各クリア判定のMISS境界値設定）
    public static final String MISS_BORDER_CREAR = "MISS_BORDER_CREAR"; // CLEAR
    public static final String MISS_BORDER_HARD = "MISS_BORDER_HARD"; // HARDCLEAR
    public static final String MISS_BORDER_EXHARD = "MISS_BORDER_EXHARD"; // EXHARDCLEAR
    public static final String MISS_BORDER_EASY = "MISS_BORDER_EASY"; // EASYCLEAR
    public static final String MISS_BORDER_FULLCOMBO = "MISS_BORDER_FULLCOMBO"; // FULLCOMBO CLEAR
}
