/*
 * Caches per-folder CLEAR_LAMP and MUSIC_COUNT values in FOLDER_CACHE. Rows are identified by the
 * triple of CARD_ID, FOLDER_ID and MUSIC_DIFFICULTY_TYPE. update, delete and cleanInsert match on
 * that triple. findUser fetches every folder of one card and difficulty type, and deleteForImport
 * clears a whole card.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.FolderCacheDto;

public class FolderCacheDao {

	private static DBConnection con;

	private static String[] SELECT_COL_ALL =
        {  "CARD_ID"
        ,  "FOLDER_ID"
        ,  "MUSIC_DIFFICULTY_TYPE"
        ,  "CLEAR_LAMP"
        ,  "MUSIC_COUNT"
        };

	public FolderCacheDao(Context ctx) {
		if (con == null) {
    		con = DBConnection.getInstance(ctx);
    	}
	}

	/**
	 * Returns every cached row for all cards; the caller closes the cursor.
	 */
	public SQLiteCursor findAll() {

        SQLiteDatabase db = con.getReadableDatabase();
        SQLiteCursor cursor
            = (SQLiteCursor) db.query(
            		 "FOLDER_CACHE"
            		,SELECT_COL_ALL
                    ,null
                    ,null
                    ,null
                    ,null
                    ,null
                    );

        return cursor;
    }

	/**
	 * Matches card and difficulty type only, so the cursor holds one row per cached folder, or
	 * none. The caller closes it.
	 */
	public SQLiteCursor findUser(FolderCacheDto dto) {

        SQLiteDatabase db = con.getReadableDatabase();
        String where = "CARD_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";

        SQLiteCursor cursor
            = (SQLiteCursor) db.query(
            		 "FOLDER_CACHE"
                    ,SELECT_COL_ALL
                    ,where
                    ,new String[] { String.valueOf(dto.cardId), String.valueOf(dto.musicDifficultyType) }
                    ,null
                    ,null
                    ,null
                    );

        return cursor;
    }

	/**
	 * insertOrThrow raises SQLException on failure rather than returning -1.
	 */
	public void insert(FolderCacheDto dto) {
		ContentValues values = new ContentValues();
		values.put("CARD_ID"               , dto.cardId);
		values.put("FOLDER_ID"                   , dto.folderId);
		values.put("MUSIC_DIFFICULTY_TYPE"     , dto.musicDifficultyType);
		values.put("CLEAR_LAMP"    , dto.clearLamp);
		values.put("MUSIC_COUNT"             , dto.musicCount);

		con.getWritableDatabase().insertOrThrow(
				"FOLDER_CACHE"
				, null
				, values);
	}


	/**
	 * The key columns are rewritten with their own values, so a row never moves to another key.
	 * Returns 0 when no row matches the triple.
	 */
	public int update(FolderCacheDto dto) {

		ContentValues values = new ContentValues();
		values.put("CARD_ID"               , dto.cardId);
		values.put("FOLDER_ID"                   , dto.folderId);
		values.put("MUSIC_DIFFICULTY_TYPE"     , dto.musicDifficultyType);
		values.put("CLEAR_LAMP"    , dto.clearLamp);
		values.put("MUSIC_COUNT"             , dto.musicCount);


        // Only the row of this card, folder and difficulty is changed.
        int updateCount = con.getWritableDatabase().update(
                 "FOLDER_CACHE"
                ,values
                ,"CARD_ID = ? AND FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?"
                ,new String[] { String.valueOf(dto.cardId), String.valueOf(dto.folderId),
                        String.valueOf(dto.musicDifficultyType) }
            );

        return updateCount;
    }


	/**
	 * Deleting by the triple first means the insert never leaves two rows for one folder. The two
	 * steps share no transaction.
	 */
	public void cleanInsert(FolderCacheDto dto) {
		this.delete(dto);
		this.insert(dto);
	}

	/**
	 * Removes every row of one card across all folders and difficulty types, unlike delete, which
	 * removes a single folder's row.
	 */
	public void deleteForImport(String cardId) {
		SQLiteDatabase db = this.con.getWritableDatabase();
		String where = "CARD_ID = ?";

		db.delete("FOLDER_CACHE"
				, where
				, new String[] { String.valueOf(cardId) });
	}

	/**
	 * Removes at most the rows matching this card, folder and difficulty type; CLEAR_LAMP and
	 * MUSIC_COUNT are not read.
	 */
	public void delete(FolderCacheDto dto) {
		SQLiteDatabase db = this.con.getWritableDatabase();
		String where = "CARD_ID = ? AND FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";

		db.delete("FOLDER_CACHE"
				, where
				, new String[] { String.valueOf(dto.cardId), String.valueOf(dto.folderId),
						String.valueOf(dto.musicDifficultyType) });
	}

}
