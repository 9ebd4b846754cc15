/*
 * Reads and writes card user rows keyed by CARD_ID in a table whose name each method receives, so
 * one column set serves any table with this layout. findAll and findKey return cursors, and insert
 * and update copy the dto fields onto the twenty columns. cleanInsert replaces a card's row by
 * deleting and then inserting. The DBConnection is static and shared by every instance.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.CardUserDto;

public class CardUserDao {

	/**
	 * Static and set by the first constructor call; contexts passed to later constructors are
	 * ignored.
	 */
	private static DBConnection con;

	/**
	 * Twenty columns whose order fixes the cursor indexes for both findAll and findKey.
	 */
	private static String[] SELECT_COL_ALL =
        {  "CARD_ID"
        ,  "IIDX_ID"
        ,  "DJ_NAME"
        ,  "AREA"
        ,  "SHOP"
        ,  "DELLAR"
        ,  "CLASS_SP"
        ,  "CLASS_DP"
        ,  "DJ_POINT_SP"
        , "DJ_POINT_DP"
        , "PLAY_COUNT_SP"
        , "PLAY_COUNT_DP"
        , "CPR_COMMENT"
        , "STEPUP_SP"
        , "STEPUP_DP"
        ,  "PILGRIMAGE_AREA"
        ,  "PILGRIMAGE_SHOP"
        ,  "PILGRIMAGE_MACHINE"
        ,  "PARAM"
        ,  "LAST_UPDATE"
        };

	public CardUserDao(Context ctx) {
		if (con == null) {
    		con = DBConnection.getInstance(ctx);
    	}
	}

	/**
	 * Returns every row of the named table in no set order; the caller closes the cursor.
	 */
	public SQLiteCursor findAll(String tableName) {

        SQLiteDatabase db = con.getReadableDatabase();
        SQLiteCursor cursor
            = (SQLiteCursor) db.query(
            		 tableName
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
	 * Selects rows whose CARD_ID equals dto.cardId, bound as a string through selectionArgs, so no
	 * other dto field is read. The cursor is empty when the card has no row.
	 */
	public SQLiteCursor findKey(String tableName, CardUserDto dto) {

        SQLiteDatabase db = con.getReadableDatabase();
        String where = "CARD_ID= ?";
        SQLiteCursor cursor
            = (SQLiteCursor) db.query(
            		 tableName
                    ,SELECT_COL_ALL
                    ,where
                    ,new String[] { String.valueOf(dto.cardId) }
                    ,null
                    ,null
                    ,null
                    );

        return cursor;
    }

	/**
	 * insertOrThrow raises SQLException when the insert fails, for example when the table declares
	 * CARD_ID unique and the card already has a row.
	 */
	public void insert(String tableName, CardUserDto dto) {
		ContentValues values = new ContentValues();
		values.put("CARD_ID"           , dto.cardId);
		values.put("IIDX_ID"           , dto.iidxId);
		values.put("DJ_NAME"           , dto.djName);
		values.put("AREA"              , dto.area);
		values.put("SHOP"              , dto.shop);
		values.put("DELLAR"            , dto.dellar);
		values.put("CLASS_SP"          , dto.classSp);
		values.put("CLASS_DP"          , dto.classDp);
		values.put("DJ_POINT_SP"       , dto.djPointSp);
		values.put("DJ_POINT_DP"       , dto.djPointDp);
		values.put("PLAY_COUNT_SP"     , dto.playCountSp);
		values.put("PLAY_COUNT_DP"     , dto.playCountDp);
		values.put("CPR_COMMENT"            , dto.cprCommnet);
		values.put("STEPUP_SP"            , dto.stepUpSp);
		values.put("STEPUP_DP"            , dto.stepUpDp);
		values.put("PILGRIMAGE_AREA"   , dto.pilgrimageArea);
		values.put("PILGRIMAGE_SHOP"   , dto.pilgrimageShop);
		values.put("PILGRIMAGE_MACHINE"   , dto.pilgrimageMachine);
		values.put("PARAM"             , dto.param);
		values.put("LAST_UPDATE"       , dto.lastUpdate);

		con.getWritableDatabase().insertOrThrow(
				 tableName
				, null
				, values);
	}


	/**
	 * CARD_ID is written with the same value used in the where argument, so the key stays put.
	 * Returns 0 when the card has no row yet.
	 */
	public int update(String tableName, CardUserDto dto) {

		ContentValues values = new ContentValues();
		values.put("CARD_ID"               , dto.cardId);
		values.put("IIDX_ID"           , dto.iidxId);
		values.put("DJ_NAME"           , dto.djName);
		values.put("AREA"              , dto.area);
		values.put("SHOP"              , dto.shop);
		values.put("DELLAR"            , dto.dellar);
		values.put("CLASS_SP"          , dto.classSp);
		values.put("CLASS_DP"          , dto.classDp);
		values.put("DJ_POINT_SP"       , dto.djPointSp);
		values.put("DJ_POINT_DP"       , dto.djPointDp);
		values.put("PLAY_COUNT_SP"     , dto.playCountSp);
		values.put("PLAY_COUNT_DP"     , dto.playCountDp);
		values.put("CPR_COMMENT"            , dto.cprCommnet);
		values.put("STEPUP_SP"            , dto.stepUpSp);
		values.put("STEPUP_DP"            , dto.stepUpDp);
		values.put("PILGRIMAGE_AREA"   , dto.pilgrimageArea);
		values.put("PILGRIMAGE_SHOP"   , dto.pilgrimageShop);
		values.put("PILGRIMAGE_MACHINE"   , dto.pilgrimageMachine);
		values.put("PARAM"             , dto.param);
		values.put("LAST_UPDATE"       , dto.lastUpdate);

		String where = "CARD_ID= ?";

        int updateCount = con.getWritableDatabase().update(
        		tableName
                ,values
                ,where
                ,new String[] { String.valueOf(dto.cardId) }
            );

        return updateCount;
    }

	/**
	 * delete first removes any row with this CARD_ID so the insert cannot collide with it. No
	 * transaction spans the two steps.
	 */
	public void cleanInsert(String tableName, CardUserDto dto) {
		this.delete(tableName, dto);
		this.insert(tableName, dto);
	}

	/**
	 * Only rows of this card are removed; other cards in the same table stay.
	 */
	public void delete(String tableName, CardUserDto dto) {
		SQLiteDatabase db = this.con.getWritableDatabase();

		String where = "CARD_ID= ?";

		db.delete(tableName
				, where
				, new String[] { String.valueOf(dto.cardId) });
	}


}
