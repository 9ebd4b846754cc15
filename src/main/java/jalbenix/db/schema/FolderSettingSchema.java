/*
 * Names the folder settings table: a folder ID, enable and visible flags, a key, a display name, a
 * group and a priority.
 */
package jalbenix.db.schema;

/**
 * フォルダ設定スキーマ
 */
public interface FolderSettingSchema {

    public static final String TABLE_NAME = "FOLDER_SETTING"; // テーブル名

    // カラム名
    public static final String FOLDER_ID = "FOLDER_ID"; // フォルダID
    public static final String ENABLE = "ENABLE"; // 有効フラグ
    public static final String VISIBLE = "VISIBLE"; // 表示フラグ
    public static final String FOLDER_KEY = "FOLDER_KEY"; // フォルダキー
    public static final String FOLDER_NAME = "FOLDER_NAME"; // フォルダ名称
    public static final String FOLDER_GROUP = "FOLDER_GROUP"; // フォルダグループ
    public static final String PRIORITY = "PRIORITY"; // 優先順位
}
