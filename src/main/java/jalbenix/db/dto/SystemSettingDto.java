/*
 * Holds the database version as an int, 0 until set, which SystemSettingDao writes to DB_VERSION.
 */
package jalbenix.db.dto;

public class SystemSettingDto {
    //フィールド
    public int        dbVersion               ;

}
