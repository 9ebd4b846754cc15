/*
 * Names the song table: ID, title, artist, search key and genre, a numeric BPM range plus its
 * display text, a version ID and a song type.
 */
package jalbenix.db.schema;

/**
 * 楽曲情報テーブルスキーマ
 */
public interface MusicSchema {

    public static final String TABLE_NAME = "MUSIC"; // テーブル名

    // カラム名
    public static final String MUSIC_ID = "MUSIC_ID"; // 楽曲ID
    public static final String MUSIC_NAME = "MUSIC_NAME"; // 楽曲名称
    public static final String MUSIC_ARTIST = "MUSIC_ARTIST"; // アーティスト
    public static final String SEARCH_KEY = "SEARCH_KEY"; // 検索キー
    public static final String MUSIC_GENRE = "MUSIC_GENRE"; // ジャンル
    public static final String BPM_MAX = "BPM_MAX"; // 最大BPM
    public static final String BPM_MIN = "BPM_MIN"; // 最小BPM
    public static final String BPM = "BPM"; // BPM表記
    /**
     * VERSION_ID shares its spelling with the version column of the score and score-log schemas.
     */
    public static final String VERSION_ID = "VERSION_ID"; // バージョンID
    public static final String MUSIC_TYPE = "MUSIC_TYPE"; // 楽曲種別
}
