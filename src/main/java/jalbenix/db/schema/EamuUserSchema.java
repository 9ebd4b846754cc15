/*
 * Names one table and its two login columns, an ID and a password, as string constants.
 */
package jalbenix.db.schema;

/**
 * EAmusementユーザーテーブルスキーマ
 */
public interface EamuUserSchema {

    public static final String TABLE_NAME = "EAMU_USER"; // テーブル名

    // カラム名
    public static final String EAMU_KID = "EAMU_KID"; // EAmusement認証ID
    public static final String EAMU_PASS = "EAMU_PASS"; // EAmusement認証パスワード

}
