/*
 * Names the system settings table and its single column, the database version.
 */
package jalbenix.db.schema;

/**
 * システム設定スキーマ
 */
public interface SystemSettingSchema {

    public static final String TABLE_NAME = "SYSTEM_SETTING"; // テーブル名

    // カラム名
    public static final String DB_VERSION = "DB_VERSION"; // データベースバージョン

}
