/*
 * Names the user and rival score tables, which share one column set: card, song and difficulty
 * type, then update time, version, clear lamp and its sort number, DJ level, miss count, play
 * count, EX score and two judgment counts.
 */
package jalbenix.db.schema;

/**
 * スコアテーブルスキーマ
 */
public interface ScoreSchema {

    /**
     * ScoreLogSchema extends this interface and hides both table-name constants with its own
     * values.
     */
    public static final String TABLE_NAME_USER = "SCORE"; // テーブル名
    public static final String TABLE_NAME_RIVAL = "RIVAL_SCORE"; // テーブル名

    // カラム名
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
