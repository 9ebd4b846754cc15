/*
 * Names a cache table that, alongside a folder ID and a difficulty type, holds five rival slots
 * side by side. Each slot has a name, an EX score and a miss count, followed by an EX-score result
 * and a miss-count result. The slot number is part of every name, giving fifteen score constants
 * and ten result constants.
 */
package jalbenix.db.schema;

/**
 * スコアサマリライバルキャッシュテーブルスキーマ
 */
public interface ScoreSummaryRivalCacheSchema {

    public static final String TABLE_NAME = "SCORE_SUMMARY_RIVAL_CACHE"; // テーブル名

    // フォルダID
    public static final String FOLDER_ID = "FOLDER_ID";
    // 楽曲難易度種別
    public static final String MUSIC_DIFFICULTY_TYPE = "MUSIC_DIFFICULTY_TYPE";

    // スコア
    public static final String RIVAL1_NAME = "RIVAL1_NAME"; // ライバル名称
    /**
     * Each slot keeps the order NAME, EXSCORE, MISSCOUNT, starting with RIVAL1_NAME just above.
     */
    public static final String RIVAL1_EXSCORE = "RIVAL1_EXSCORE"; // EXスコア
    public static final String RIVAL1_MISSCOUNT = "RIVAL1_MISSCOUNT"; // MISSカウント
    public static final String RIVAL2_NAME = "RIVAL2_NAME"; // ライバル名称
    public static final String RIVAL2_EXSCORE = "RIVAL2_EXSCORE"; // EXスコア
    public static final String RIVAL2_MISSCOUNT = "RIVAL2_MISSCOUNT"; // MISSカウント
    public static final String RIVAL3_NAME = "RIVAL3_NAME"; // ライバル名称
    public static final String RIVAL3_EXSCORE = "RIVAL3_EXSCORE"; // EXスコア
    public static final String RIVAL3_MISSCOUNT = "RIVAL3_MISSCOUNT"; // MISSカウント
    public static final String RIVAL4_NAME = "RIVAL4_NAME"; // ライバル名称
    public static final String RIVAL4_EXSCORE = "RIVAL4_EXSCORE"; // EXスコア
    public static final String RIVAL4_MISSCOUNT = "RIVAL4_MISSCOUNT"; // MISSカウント
    public static final String RIVAL5_NAME = "RIVAL5_NAME"; // ライバル名称
    public static final String RIVAL5_EXSCORE = "RIVAL5_EXSCORE"; // EXスコア
    public static final String RIVAL5_MISSCOUNT = "RIVAL5_MISSCOUNT"; // MISSカウント

    // スコア対比結果
    public static final String RIVAL1_EXSCORE_RESULT = "RIVAL1_EXSCORE_RESULT"; // EXスコア結果
    /**
     * Result columns exist only for EXSCORE and MISSCOUNT, not for NAME. Each value is the
     * matching score column name with _RESULT appended; for example, RIVAL3_EXSCORE becomes
     * RIVAL3_EXSCORE_RESULT.
     */
    public static final String RIVAL1_MISSCOUNT_RESULT = "RIVAL1_MISSCOUNT_RESULT"; // MISSカウント結果
    public static final String RIVAL2_EXSCORE_RESULT = "RIVAL2_EXSCORE_RESULT"; // EXスコア結果
    public static final String RIVAL2_MISSCOUNT_RESULT = "RIVAL2_MISSCOUNT_RESULT"; // MISSカウント結果
    public static final String RIVAL3_EXSCORE_RESULT = "RIVAL3_EXSCORE_RESULT"; // EXスコア結果
    public static final String RIVAL3_MISSCOUNT_RESULT = "RIVAL3_MISSCOUNT_RESULT"; // MISSカウント結果
    public static final String RIVAL4_EXSCORE_RESULT = "RIVAL4_EXSCORE_RESULT"; // EXスコア結果
    public static final String RIVAL4_MISSCOUNT_RESULT = "RIVAL4_MISSCOUNT_RESULT"; // MISSカウント結果
    public static final String RIVAL5_EXSCORE_RESULT = "RIVAL5_EXSCORE_RESULT"; // EXスコア結果
    public static final String RIVAL5_MISSCOUNT_RESULT = "RIVAL5_MISSCOUNT_RESULT"; // MISSカウント結果

}
