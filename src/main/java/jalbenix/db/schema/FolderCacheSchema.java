/*
 * Names a cache table whose columns pair a card, a folder and a difficulty type with a clear lamp
 * and a music count.
 */
package jalbenix.db.schema;

/**
 * フォルダキャッシュテーブルスキーマ
 */
public interface FolderCacheSchema {

    public static final String TABLE_NAME = "FOLDER_CACHE"; // テーブル名

    // カラム名
    public static final String CARD_ID = "CARD_ID"; // カードID
    /**
     * FOLDER_ID is spelled the same here as in FolderSettingSchema and both summary cache schemas.
     */
    public static final String FOLDER_ID = "FOLDER_ID"; // フォルダID
    public static final String MUSIC_DIFFICULTY_TYPE = "MUSIC_DIFFICULTY_TYPE"; // 楽曲難易度種別
    public static final String CLEAR_LAMP = "CLEAR_LAMP"; // クリアランプ
    public static final String MUSIC_COUNT = "MUSIC_COUNT"; // 楽曲数
}
