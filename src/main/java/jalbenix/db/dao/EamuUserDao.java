/*
 * Keeps the EAMU_KID and EAMU_PASS pair in EAMU_USER, a table with no key column. As a result,
 * update and delete act on every row, and cleanInsert leaves exactly the given pair. The
 * DBConnection is static and shared by all instances.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.EamuUserDto;

public class EamuUserDao {

	private static DBConnection con;

	private static String[] SELECT_COL_ALL =
        {  "EAMU_KID"
        ,  "EAMU_PASS"
        };

	public EamuUserDao(Context ctx) {
		if (con == null) {
    		con = DBConnection.getInstance(ctx);
    	}
	}

	/**
	 * Cursor with zero or more rows in no set order; the caller must close it.
	 */
	public SQLiteCursor findAll() {

        SQLiteDatabase db = con.getReadableDatabase();
        SQLiteCursor cursor
            = (SQLiteCursor) db.query(
            		 "EAMU_USER"
            		,SELECT_COL_ALL
                    ,null
                    ,null
                    ,null
                    ,null
                    ,null
                    );

        return cursor;
    }


	public void insert(EamuUserDto dto) {
		ContentValues values = new ContentValues();
		values.put("EAMU_KID"          , dto.eamuKid);
		values.put("EAMU_PASS"         , dto.eamuPass);

		con.getWritableDatabase().insertOrThrow(
				"EAMU_USER"
				, null
				, values);
	}


	/**
	 * Overwrites every row and returns how many changed; 0 on an empty table, where insert is
	 * needed instead.
	 */
	public int update(EamuUserDto dto) {

		ContentValues values = new ContentValues();
		values.put("EAMU_KID"          , dto.eamuKid);
		values.put("EAMU_PASS"         , dto.eamuPass);

        int updateCount = con.getWritableDatabase().update(
                 "EAMU_USER"
                ,values
                ,null
                ,null
            );

        return updateCount;
    }


	public void cleanInsert(EamuUserDto dto) {
		this.delete(dto);
		this.insert(dto);
	}

	/**
	 * Ignores the dto and empties the table.
	 */
	public void delete(EamuUserDto dto) {
		this.con.getWritableDatabase().delete(
				"EAMU_USER"
				, null
				, null);
	}

}
