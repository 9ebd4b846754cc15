/*
 * Column names for one chart of a song: the song ID, the difficulty type and level, and the total
 * note count.
 */
package jalbenix.db.schema;

/**
 * 楽曲詳細情報テーブルスキーマ
 */
public interface MusicDetailSchema {

    public static final String MUSIC_ID = "MUSIC_ID"; // 楽曲ID
    public static final String MUSIC_DIFFICULTY_TYPE = "MUSIC_DIFFICULTY_TYPE"; // 楽曲難易度種別
    public static final String MUSIC_DIFFICULTY_LEVEL = "MUSIC_DIFFICULTY_LEVEL"; // 楽曲難易度レベル
    public static final String TOTAL_NOTES = "TOTAL_NOTES"; // 総ノーツ数
}
