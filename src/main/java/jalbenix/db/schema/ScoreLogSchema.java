/*
 * Extends ScoreSchema and redeclares all fifteen of its constants with equal column values, then
 * adds LOG_NO, so a log row has the full score column set plus a log number. Only the two table
 * names take new values.
 */
package jalbenix.db.schema;

/**
 * スコアログテーブルスキーマ（スコアテーブル定義を継承）
 */
public interface ScoreLogSchema extends ScoreSchema {

    /**
     * This hides ScoreSchema.TABLE_NAME_USER rather than overriding it: read through
     * ScoreLogSchema it gives "SCORE_LOG", read through ScoreSchema it still gives "SCORE";
     * TABLE_NAME_RIVAL below works the same way.
     */
    public static final String TABLE_NAME_USER = "SCORE_LOG"; // テーブル名
    public static final String TABLE_NAME_RIVAL = "RIVAL_SCORE_LOG"; // テーブル名

    // カラム名
    public static final String LOG_NO = "LOG_NO"; // ログ番号
    /**
     * From here down each constant repeats an inherited one with the same value, so whichever
     * interface it is reached through, the column string is identical.
     */
    public static final String CARD_ID = "CARD_ID"; // カードID
    public static final String MUSIC_ID = "MUSIC_ID"; // 楽曲ID
    public static final String MUSIC_DIFFICULTY_TYPE = "MUSIC_DIFFICULTY_TYPE"; // 楽曲難易度種別
    public static final String LAST_UPDATE = "LAST_UPDATE"; // 最終更新日時
    public static final String VERSION_ID = "VERSION_ID"; // バージョンID
    public static final String CLEAR_LAMP = "CLEAR_LAMP"; // クリアランプ
    public static final String CLEAR_LAMP_SORT = "CLEAR_LAMP_SORT"; // クリアランプソート番号
    public static final String DJ_LEVEL = "DJ_LEVEL"; // DJレベル
    public static final String MISS_COUNT = "MISS_COUNT"; // ミスカウント
    public static final String PLAY_COUNT = "PLAY_COUNT"; // プレイ回数

    public static final String EX_SCORE = "EX_SCORE"; // EXスコア
    public static final String PGREAT = "PGREAT"; // PGREAT
    public static final String GREAT = "GREAT"; // GREAT

}
