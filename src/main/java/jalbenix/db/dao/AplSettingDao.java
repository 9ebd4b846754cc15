/*
 * Stores application settings in APL_SETTING, treated as a single row. update and delete carry no
 * where clause, so they touch every row. cleanInsert empties the table and then inserts the given
 * settings. All instances share one static DBConnection, set by the first constructor call.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.AplSettingDto;

public class AplSettingDao {

	/**
	 * Static and assigned once, so contexts passed to later constructors are ignored here.
	 */
	private static DBConnection con;

	/**
	 * This order fixes the cursor column indexes returned by findAll, so callers reading by
	 * position depend on it. It matches the order of the puts in insert and update.
	 */
	private static String[] SELECT_COL_ALL =
        {  "SORT1_ID"
        ,  "SORT1_ORDER"
        ,  "SORT2_ID"
        ,  "SORT2_ORDER"
        ,  "SORT3_ID"
        ,  "SORT3_ORDER"
        ,  "SORT4_ID"
        ,  "SORT4_ORDER"
        ,  "SORT5_ID"
        ,  "SORT5_ORDER"
        ,  "USER_SAVE_FLAG"
        ,  "CLEAR_LAMP_ANIMATION_FLAG"
        ,  "FOLDER_MUSIC_COUNT_FLAG"
        ,  "SCORE_DISPLAY_TYPE"
        ,  "SHOW_DIALOG_FLAG"
        ,  "INIT_DIFFICULTY_TYPE"
        ,  "SAVE_MUSIC_LIST_SELECT"
        ,  "SAVE_FOLDER_ID"
        ,  "MUSIC_LIST_EXTRA"
        , "INIT_SUBINFO"
        };

	public AplSettingDao(Context ctx) {
		if (con == null) {
    		con = DBConnection.getInstance(ctx);
    	}
	}

	/**
	 * Returns an open cursor over every row in no set order, with zero rows on an empty table. The
	 * caller must close it.
	 */
	public SQLiteCursor findAll() {

        SQLiteDatabase db = con.getReadableDatabase();
        SQLiteCursor cursor
            = (SQLiteCursor) db.query(
            		 "APL_SETTING"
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
	 * insertOrThrow raises SQLException on failure instead of returning -1, so an error reaches
	 * the caller.
	 */
	public void insert(AplSettingDto dto) {
		ContentValues values = new ContentValues();
		values.put("SORT1_ID"                   , dto.sort1Id);
		values.put("SORT1_ORDER"                , dto.sort1Order);
		values.put("SORT2_ID"                   , dto.sort2Id);
		values.put("SORT2_ORDER"                , dto.sort2Order);
		values.put("SORT3_ID"                   , dto.sort3Id);
		values.put("SORT3_ORDER"                , dto.sort3Order);
		values.put("SORT4_ID"                   , dto.sort4Id);
		values.put("SORT4_ORDER"                , dto.sort4Order);
		values.put("SORT5_ID"                   , dto.sort5Id);
		values.put("SORT5_ORDER"                , dto.sort5Order);
		values.put("USER_SAVE_FLAG"             , dto.userSaveFlag);
		values.put("CLEAR_LAMP_ANIMATION_FLAG"  , dto.clearLampAnimationFlag);
		values.put("FOLDER_MUSIC_COUNT_FLAG"    , dto.folderMusicCountFlag);
		values.put("SCORE_DISPLAY_TYPE"         , dto.scoreDisplayType);
		values.put("SHOW_DIALOG_FLAG"           , dto.showDialogFlag);
		values.put("INIT_DIFFICULTY_TYPE"       , dto.initDifficultyType);
		values.put("SAVE_MUSIC_LIST_SELECT"     , dto.saveMusicListSelect);
		values.put("SAVE_FOLDER_ID"             , dto.saveFolderId);
		values.put("MUSIC_LIST_EXTRA"           , dto.musicListExtra);
		values.put("INIT_SUBINFO"           , dto.initSubinfo);

		con.getWritableDatabase().insertOrThrow(
				"APL_SETTING"
				, null
				, values);
	}


	/**
	 * Returns the number of rows changed. A result of 0 means the table was empty and nothing was
	 * saved, so insert or cleanInsert is needed instead.
	 */
	public int update(AplSettingDto dto) {

		ContentValues values = new ContentValues();
		values.put("SORT1_ID"                   , dto.sort1Id);
		values.put("SORT1_ORDER"                , dto.sort1Order);
		values.put("SORT2_ID"                   , dto.sort2Id);
		values.put("SORT2_ORDER"                , dto.sort2Order);
		values.put("SORT3_ID"                   , dto.sort3Id);
		values.put("SORT3_ORDER"                , dto.sort3Order);
		values.put("SORT4_ID"                   , dto.sort4Id);
		values.put("SORT4_ORDER"                , dto.sort4Order);
		values.put("SORT5_ID"                   , dto.sort5Id);
		values.put("SORT5_ORDER"                , dto.sort5Order);
		values.put("USER_SAVE_FLAG"             , dto.userSaveFlag);
		values.put("CLEAR_LAMP_ANIMATION_FLAG"  , dto.clearLampAnimationFlag);
		values.put("FOLDER_MUSIC_COUNT_FLAG"    , dto.folderMusicCountFlag);
		values.put("SCORE_DISPLAY_TYPE"         , dto.scoreDisplayType);
		values.put("SHOW_DIALOG_FLAG"           , dto.showDialogFlag);
		values.put("INIT_DIFFICULTY_TYPE"       , dto.initDifficultyType);
		values.put("SAVE_MUSIC_LIST_SELECT"     , dto.saveMusicListSelect);
		values.put("SAVE_FOLDER_ID"             , dto.saveFolderId);
		values.put("MUSIC_LIST_EXTRA"           , dto.musicListExtra);
		values.put("INIT_SUBINFO"           , dto.initSubinfo);

        int updateCount = con.getWritableDatabase().update(
                 "APL_SETTING"
                ,values
                ,null
                ,null
            );

        return updateCount;
    }


	/**
	 * delete runs first so the table holds only the new row afterwards. The two steps share no
	 * transaction, so a failed insert leaves the table empty.
	 */
	public void cleanInsert(AplSettingDto dto) {
		this.delete(dto);
		this.insert(dto);
	}

	/**
	 * The dto is not read: every row of APL_SETTING is removed.
	 */
	public void delete(AplSettingDto dto) {
		this.con.getWritableDatabase().delete(
				"APL_SETTING"
				, null
				, null);
	}


}
