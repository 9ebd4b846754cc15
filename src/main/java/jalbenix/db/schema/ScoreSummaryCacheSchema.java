/*
 * Names a summary cache table whose columns, after a folder ID and a difficulty type, are
 * statistics, each declared as a COUNT constant followed by a RATE constant with the same prefix.
 * The statistics come in families in declaration order: play-count buckets from NOPLAY through
 * PLAYMORE, clear totals from CLEAR through FAILED, DJ-level totals from MAX through F, miss-count
 * buckets from MISS0 through MISSMORE, and two closing averages. Every value spells its constant's
 * own name. Unlike FolderCacheSchema, no card column is declared.
 */
package jalbenix.db.schema;

/**
 * スコアサマリキャッシュテーブルスキーマ
 */
public interface ScoreSummaryCacheSchema {

    /**
     * Ten play families are named NOPLAY, then PLAY with 0, 10, 20, 30, 40, 50, 70 and 100, then
     * PLAYMORE. The miss families use the same steps from MISS0 to MISS100 plus MISSMORE, nine in
     * all, with no NOPLAY counterpart. There are eight clear families and nine DJ-level families:
     * MAX, AAA, AA and A through F. That makes thirty-six COUNT and RATE pairs. The two averages
     * break the pairing: AVR_RATE has no COUNT partner and AVR_DJLEVEL has no RATE partner, so
     * they cannot be matched as a pair by prefix.
     */
    public static final String TABLE_NAME = "SCORE_SUMMARY_CACHE"; // テーブル名

    // フォルダID
    public static final String FOLDER_ID = "FOLDER_ID";

    // 楽曲難易度種別
    public static final String MUSIC_DIFFICULTY_TYPE = "MUSIC_DIFFICULTY_TYPE";

    // プレイ回数（未プレイ）
    public static final String NOPLAY_COUNT = "NOPLAY_COUNT";
    // プレイ回数（未プレイ）（パーセント）
    public static final String NOPLAY_RATE = "NOPLAY_RATE";

    // プレイ回数（区分0）
    public static final String PLAY0_COUNT = "PLAY0_COUNT";
    // プレイ回数（区分0）（パーセント）
    public static final String PLAY0_RATE = "PLAY0_RATE";

    // プレイ回数（区分10）
    public static final String PLAY10_COUNT = "PLAY10_COUNT";
    // プレイ回数（区分10）（パーセント）
    public static final String PLAY10_RATE = "PLAY10_RATE";

    // プレイ回数（区分20）
    public static final String PLAY20_COUNT = "PLAY20_COUNT";
    // プレイ回数（区分20）（パーセント）
    public static final String PLAY20_RATE = "PLAY20_RATE";

    // プレイ回数（区分30）
    public static final String PLAY30_COUNT = "PLAY30_COUNT";
    // プレイ回数（区分30）（パーセント）
    public static final String PLAY30_RATE = "PLAY30_RATE";

    // プレイ回数（区分40）
    public static final String PLAY40_COUNT = "PLAY40_COUNT";
    // プレイ回数（区分40）（パーセント）
    public static final String PLAY40_RATE = "PLAY40_RATE";

    // プレイ回数（区分50）
    public static final String PLAY50_COUNT = "PLAY50_COUNT";
    // プレイ回数（区分50）（パーセント）
    public static final String PLAY50_RATE = "PLAY50_RATE";

    // プレイ回数（区分70）
    public static final String PLAY70_COUNT = "PLAY70_COUNT";
    // プレイ回数（区分70）（パーセント）
    public static final String PLAY70_RATE = "PLAY70_RATE";

    // プレイ回数（区分100）
    public static final String PLAY100_COUNT = "PLAY100_COUNT";
    // プレイ回数（区分100）（パーセント）
    public static final String PLAY100_RATE = "PLAY100_RATE";

    // プレイ回数（それ以上）
    public static final String PLAYMORE_COUNT = "PLAYMORE_COUNT";
    // プレイ回数（それ以上）（パーセント）
    public static final String PLAYMORE_RATE = "PLAYMORE_RATE";

    // クリア総数
    public static final String CLEAR_COUNT = "CLEAR_COUNT";
    // クリア総数（パーセント）
    public static final String CLEAR_RATE = "CLEAR_RATE";

    // エクハ総数
    public static final String EXHARD_COUNT = "EXHARD_COUNT";
    // エクハ総数（パーセント）
    public static final String EXHARD_RATE = "EXHARD_RATE";

    // ハードクリア総数
    public static final String HARD_COUNT = "HARD_COUNT";
    // ハードクリア総数（パーセント）
    public static final String HARD_RATE = "HARD_RATE";

    // アシストクリア総数
    public static final String ASSIST_COUNT = "ASSIST_COUNT";
    // アシストクリア総数（パーセント）
    public static final String ASSIST_RATE = "ASSIST_RATE";

    // イージークリア総数
    public static final String EASY_COUNT = "EASY_COUNT";
    // イージークリア総数（パーセント）
    public static final String EASY_RATE = "EASY_RATE";

    // フルコンボ総数
    public static final String FULLCOMBO_COUNT = "FULLCOMBO_COUNT";
    // フルコンボ総数（パーセント）
    public static final String FULLCOMBO_RATE = "FULLCOMBO_RATE";

    // パーフェクト総数
    public static final String PERFECT_COUNT = "PERFECT_COUNT";
    // パーフェクト総数（パーセント）
    public static final String PERFECT_RATE = "PERFECT_RATE";

    // 未クリア総数
    public static final String FAILED_COUNT = "FAILED_COUNT";
    // 未クリア総数（パーセント）
    public static final String FAILED_RATE = "FAILED_RATE";

    // ＭＡＸ総数
    public static final String MAX_COUNT = "MAX_COUNT";
    // ＭＡＸ総数（パーセント）
    public static final String MAX_RATE = "MAX_RATE";

    // ＡＡＡ総数
    public static final String AAA_COUNT = "AAA_COUNT";
    // ＡＡＡ総数（パーセント）
    public static final String AAA_RATE = "AAA_RATE";

    // ＡＡ総数
    public static final String AA_COUNT = "AA_COUNT";
    // ＡＡ総数（パーセント）
    public static final String AA_RATE = "AA_RATE";

    // Ａ総数
    public static final String A_COUNT = "A_COUNT";
    // Ａ総数（パーセント）
    public static final String A_RATE = "A_RATE";

    // Ｂ総数
    public static final String B_COUNT = "B_COUNT";
    // Ｂ総数（パーセント）
    public static final String B_RATE = "B_RATE";

    // Ｃ総数
    public static final String C_COUNT = "C_COUNT";
    // Ｃ総数（パーセント）
    public static final String C_RATE = "C_RATE";

    // Ｄ総数
    public static final String D_COUNT = "D_COUNT";
    // Ｄ総数（パーセント）
    public static final String D_RATE = "D_RATE";

    // Ｅ総数
    public static final String E_COUNT = "E_COUNT";
    // Ｅ総数（パーセント）
    public static final String E_RATE = "E_RATE";

    // Ｆ総数
    public static final String F_COUNT = "F_COUNT";
    // Ｆ総数（パーセント）
    public static final String F_RATE = "F_RATE";

    // MISS:0総数
    public static final String MISS0_COUNT = "MISS0_COUNT";
    // MISS:0総数（パーセント）
    public static final String MISS0_RATE = "MISS0_RATE";

    // MISS:10以下総数
    public static final String MISS10_COUNT = "MISS10_COUNT";
    // MISS:10以下総数（パーセント）
    public static final String MISS10_RATE = "MISS10_RATE";

    // MISS:20以下総数
    public static final String MISS20_COUNT = "MISS20_COUNT";
    // MISS:20以下総数（パーセント）
    public static final String MISS20_RATE = "MISS20_RATE";

    // MISS:30以下総数
    public static final String MISS30_COUNT = "MISS30_COUNT";
    // MISS:30以下総数（パーセント）
    public static final String MISS30_RATE = "MISS30_RATE";

    // MISS:40以下総数
    public static final String MISS40_COUNT = "MISS40_COUNT";
    // MISS:40以下総数（パーセント）
    public static final String MISS40_RATE = "MISS40_RATE";

    // MISS:50以下総数
    public static final String MISS50_COUNT = "MISS50_COUNT";
    // MISS:50以下総数（パーセント）
    public static final String MISS50_RATE = "MISS50_RATE";

    // MISS:70以下総数
    public static final String MISS70_COUNT = "MISS70_COUNT";
    // MISS:70以下総数（パーセント）
    public static final String MISS70_RATE = "MISS70_RATE";

    // MISS:100以下総数
    public static final String MISS100_COUNT = "MISS100_COUNT";
    // MISS:100以下総数（パーセント）
    public static final String MISS100_RATE = "MISS100_RATE";

    // MISS:101以上総数
    public static final String MISSMORE_COUNT = "MISSMORE_COUNT";
    // MISS:101以上総数（パーセント）
    public static final String MISSMORE_RATE = "MISSMORE_RATE";

    // 平均スコアレート
    public static final String AVR_RATE = "AVR_RATE";
    // 平均スコアDJレベル
    public static final String AVR_DJLEVEL = "AVR_DJLEVEL";

}
