/*
 * Reads and writes rows of the SORT_SETTING table, mapping each SortSettingDto field to the column
 * of the same name. All instances share one static DBConnection, created by the first constructor
 * call, and each method asks it for the readable or writable database when it runs. cleanInsert
 * calls delete and then insert, so after a successful call the table holds only the given row.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.SortSettingDto;

public class SortSettingDao {

    /**
     * Static, so whichever constructor runs first sets it; contexts passed to later constructors
     * are not used.
     */
    private static DBConnection con = null;
    /**
     * This order fixes the column indices of the cursor findAll returns: SET_ID is 0, SET_NAME is
     * 1, then each sort id and order pair follows, so SORT5_ORDER is 11.
     */
    private static String[] SELECT_COL_ALL = new String[] {
        "SET_ID"     ,
        "SET_NAME"   ,
        "SORT1_ID"   ,
        "SORT1_ORDER",
        "SORT2_ID"   ,
        "SORT2_ORDER",
        "SORT3_ID"   ,
        "SORT3_ORDER",
        "SORT4_ID"   ,
        "SORT4_ORDER",
        "SORT5_ID"   ,
        "SORT5_ORDER",
    };

    public SortSettingDao(Context ctx) {
        if (con == null) {
            con = DBConnection.getInstance(ctx);
        }
    }

    /**
     * Returns every row with no filter or ordering; the caller owns the cursor and must close it.
     */
    public SQLiteCursor findAll() {
        SQLiteDatabase db = con.getReadableDatabase();
        SQLiteCursor cursor = (SQLiteCursor) db.query(
                "SORT_SETTING",
                SELECT_COL_ALL,
                null, null, null, null, null);

        return cursor;
    }



    /**
     * insertOrThrow raises an SQLException instead of returning -1 when the row can't be added,
     * for instance on a constraint conflict.
     */
    public void insert(SortSettingDto dto) {
        ContentValues values = new ContentValues();
        values.put("SET_ID"     , dto.setId      );
        values.put("SET_NAME"   , dto.setName    );
        values.put("SORT1_ID"   , dto.sort1Id    );
        values.put("SORT1_ORDER", dto.sort1Order );
        values.put("SORT2_ID"   , dto.sort2Id    );
        values.put("SORT2_ORDER", dto.sort2Order );
        values.put("SORT3_ID"   , dto.sort3Id    );
        values.put("SORT3_ORDER", dto.sort3Order );
        values.put("SORT4_ID"   , dto.sort4Id    );
        values.put("SORT4_ORDER", dto.sort4Order );
        values.put("SORT5_ID"   , dto.sort5Id    );
        values.put("SORT5_ORDER", dto.sort5Order );

        con.getWritableDatabase().insertOrThrow(
                "SORT_SETTING", null, values);
    }

    /**
     * Matches rows by SET_ID and returns how many were changed, which is 0 when no row has that
     * id; SET_ID is written back with its own value.
     */
    public int update(SortSettingDto dto) {

        ContentValues values = new ContentValues();
        values.put("SET_ID"     , dto.setId      );
        values.put("SET_NAME"   , dto.setName    );
        values.put("SORT1_ID"   , dto.sort1Id    );
        values.put("SORT1_ORDER", dto.sort1Order );
        values.put("SORT2_ID"   , dto.sort2Id    );
        values.put("SORT2_ORDER", dto.sort2Order );
        values.put("SORT3_ID"   , dto.sort3Id    );
        values.put("SORT3_ORDER", dto.sort3Order );

        // bound as text; a null id matches the literal 'null'
        String[] condArgs = new String[] { String.valueOf(dto.setId) };

        SQLiteDatabase db = con.getWritableDatabase();

        int rows = db.update("SORT_SETTING",
                values,
                "SET_ID=?",
                condArgs);

        return rows;
    }

    public void cleanInsert(SortSettingDto dto) {
        // delete runs first, so the insert does not meet an existing row.
        delete(dto);
        insert(dto);
    }

    /**
     * Removes every row of the table; the dto argument plays no part in which rows go.
     */
    public void delete(SortSettingDto dto) {
        con.getWritableDatabase().delete("SORT_SETTING", null, null );
    }

}
