/*
 * Names the columns shared by two tables, one for the card's own user and one for rivals, so one
 * set of column constants serves either table. The columns cover identity, DJ points, class, play
 * counts and step-up for SP and DP, pilgrimage data, shop, money, ID, parameters, comment and
 * update time. Every value equals its constant's name.
 */
package jalbenix.db.schema;

/**
 * カードユーザーテーブルスキーマ
 */
public interface CardUserSchema {

    /**
     * Only the two table-name constants differ between the user and rival tables; every column
     * constant below applies to both.
     */
    public static final String TABLE_NAME_USER = "CARD_USER"; // テーブル名（ユーザー）
    public static final String TABLE_NAME_RIVAL = "RIVAL_USER"; // テーブル名（ライバル）

    // カラム名
    public static final String CARD_ID = "CARD_ID"; // カードID
    public static final String DJ_NAME = "DJ_NAME"; // DJネーム
    public static final String AREA = "AREA"; // エリア
    public static final String DJ_POINT_SP = "DJ_POINT_SP"; // DJポイントSP
    public static final String DJ_POINT_DP = "DJ_POINT_DP"; // DJポイントDP
    public static final String CLASS_SP = "CLASS_SP"; // クラスSP
    public static final String CLASS_DP = "CLASS_DP"; // クラスDP
    public static final String PLAY_COUNT_SP = "PLAY_COUNT_SP"; // プレイ回数SP
    public static final String PLAY_COUNT_DP = "PLAY_COUNT_DP"; // プレイ回数DP
    public static final String PILGRIMAGE_AREA = "PILGRIMAGE_AREA"; // 巡礼：エリア
    public static final String PILGRIMAGE_SHOP = "PILGRIMAGE_SHOP"; // 巡礼：店舗
    public static final String PILGRIMAGE_MACHINE = "PILGRIMAGE_MACHINE"; // 巡礼：筐体
    public static final String STEPUP_SP = "STEPUP_SP"; // ステップアップSP
    public static final String STEPUP_DP = "STEPUP_DP"; // ステップアップDP
    public static final String SHOP = "SHOP"; // ショップ名
    public static final String DELLAR = "DELLAR"; // 通算金額
    public static final String IIDX_ID = "IIDX_ID"; // IIDX-ID
    public static final String PARAM = "PARAM"; // パラメータ
    public static final String CPR_COMMENT = "CPR_COMMENT"; // コメント
    /**
     * LAST_UPDATE has the same spelling as the update-time column in ScoreSchema and
     * ScoreLogSchema.
     */
    public static final String LAST_UPDATE = "LAST_UPDATE"; // 最終更新日時

}
