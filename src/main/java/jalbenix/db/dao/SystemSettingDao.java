/*
 * Reads and writes the SYSTEM_SETTING table, whose only column here is DB_VERSION, through a
 * DBConnection shared by all instances and set by the first constructor. update and delete pass no
 * where clause, so both act on every row, and cleanInsert leaves the table holding only the row it
 * inserts.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.SystemSettingDto;

public class SystemSettingDao {

    private static DBConnection con = null;
    private static String[] SELECT_COL_ALL = new String[] {
        "DB_VERSION",
    };

    public SystemSettingDao(Context ctx) {
        if (con == null) {
            con = DBConnection.getInstance(ctx);
        }
    }

    public SQLiteCursor findAll() {
        SQLiteDatabase db = con.getReadableDatabase();
        return findAll(db);
    }

    /**
     * Queries the database the caller passes instead of the shared connection, so it can run on a
     * handle the caller already holds; the no-argument form passes the readable database. The
     * caller closes the cursor.
     */
    public SQLiteCursor findAll(SQLiteDatabase db) {
        SQLiteCursor cursor = (SQLiteCursor) db.query(
                "SYSTEM_SETTING",
                SELECT_COL_ALL,
                null, null, null, null, null);

        return cursor;
    }



    public void insert(SystemSettingDto dto) {
        ContentValues values = new ContentValues();

        values.put("DB_VERSION"    , dto.dbVersion);
        con.getWritableDatabase().insertOrThrow(
                "SYSTEM_SETTING", null, values);
    }

    /**
     * With a null where clause every row gets the new DB_VERSION; the result is the number of rows
     * changed.
     */
    public int update(SystemSettingDto dto) {

        ContentValues values = new ContentValues();

        values.put("DB_VERSION", dto.dbVersion);
        SQLiteDatabase db = con.getWritableDatabase();
        int rows = db.update(
                "SYSTEM_SETTING",
                values,
                null,
                null);

        return rows;
    }

    public void cleanInsert(SystemSettingDto dto) {
        delete(dto);
        insert(dto);
    }

    public void delete(SystemSettingDto dto) {
        con.getWritableDatabase().delete("SYSTEM_SETTING", null, null );
    }

}
