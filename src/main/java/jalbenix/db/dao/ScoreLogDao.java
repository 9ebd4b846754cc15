/*
 * Reads and writes play-log rows in any table the caller names that has these fourteen columns, so
 * every method takes the table name as an argument. A row is identified by LOG_NO, CARD_ID,
 * MUSIC_ID and MUSIC_DIFFICULTY_TYPE together, and keyArgs builds those four values in the order
 * the where clauses expect. The connection is cached in a static field on first construction.
 * Reads return cursors sorted by log number, and writes derive CLEAR_LAMP_SORT from the clear lamp
 * so the two columns stay in step. The insertUpdate pair try an update first and insert only when
 * no row matched.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.ScoreLogDto;
import jalbenix.db.schema.ScoreLogSchema;
import jalbenix.util.ScoreUtil;

public class ScoreLogDao {
	private static String[] SELECT_COL_ALL  = { "LOG_NO","CARD_ID","MUSIC_ID","MUSIC_DIFFICULTY_TYPE","VERSION_ID","CLEAR_LAMP","CLEAR_LAMP_SORT","DJ_LEVEL","EX_SCORE","PGREAT","GREAT","MISS_COUNT","PLAY_COUNT","LAST_UPDATE" };
	
	private static DBConnection con;

	public ScoreLogDao(Context ctx){
		if(con == null){
			con = DBConnection.getInstance(ctx);
		}
	}

	public SQLiteCursor findScoreLog(String tableName,ScoreLogDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		String cardIdSelect ="";
		String[] selectionArgs;
		// With no card id, the card filter is dropped and logs of every card are returned. The
		// argument array must then shrink too, since placeholders and values pair up by position.
		// Example: cardId null, musicId 10 and type 2 yield MUSIC_ID = ? AND MUSIC_DIFFICULTY_TYPE
		// = ? with the arguments 10 and 2.
		if(dto.cardId != null){
			cardIdSelect ="CARD_ID = ? AND ";
			selectionArgs = new String[] { String.valueOf(dto.cardId), String.valueOf(dto.musicId), String.valueOf(dto.musicDifficultyType) };
		} else {
			selectionArgs = new String[] { String.valueOf(dto.musicId), String.valueOf(dto.musicDifficultyType) };
		}
		String selection = cardIdSelect + ScoreLogSchema.MUSIC_ID + " = ? AND "
				+ ScoreLogSchema.MUSIC_DIFFICULTY_TYPE + " = ?";
		String sortOrder = ScoreLogSchema.LOG_NO + "  ASC ";
		SQLiteCursor cursor = (SQLiteCursor) db.query(tableName, SELECT_COL_ALL, selection, selectionArgs, null, null, sortOrder);

		return cursor;
	}
	
	public SQLiteCursor findLastLog(String tableName,ScoreLogDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();

		String selection = "CARD_ID = ? AND MUSIC_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		String[] selectionArgs = { String.valueOf(dto.cardId), String.valueOf(dto.musicId), String.valueOf(dto.musicDifficultyType) };
		// Descending LOG_NO puts the newest log first, so the caller reads the first row. The
		// difficulty filter makes the second sort key constant. Unlike findScoreLog, this method
		// always applies the card filter.
		String sortOrder = "LOG_NO  DESC, MUSIC_DIFFICULTY_TYPE ASC";
		SQLiteCursor cursor = (SQLiteCursor) db.query(tableName, SELECT_COL_ALL, selection, selectionArgs, null, null, sortOrder);

		return cursor;
	}

	public void insert(String tableName,ScoreLogDto dto) {
		ContentValues values = new ContentValues();
		values.put("LOG_NO", dto.logNo);
		values.put("CARD_ID", dto.cardId);
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("VERSION_ID", dto.versionId);
		values.put("CLEAR_LAMP", dto.clearLamp);
		// CLEAR_LAMP_SORT is computed here rather than taken from the dto, so callers cannot set
		// it apart from CLEAR_LAMP.
		values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));
		values.put("DJ_LEVEL", dto.djLevel);
		values.put("EX_SCORE", dto.exScore);
		values.put("PGREAT", dto.pGreat);
		values.put("GREAT", dto.great);
		values.put("MISS_COUNT", dto.missCount);
		values.put("PLAY_COUNT", dto.playCont);
		values.put("LAST_UPDATE", dto.lastUpdate);
		con.getWritableDatabase().insertOrThrow(tableName, null, values);
	}

	public int update(String tableName,ScoreLogDto dto) {
		ContentValues values = new ContentValues();
		values.put("LOG_NO", dto.logNo);
		values.put("CARD_ID", dto.cardId);
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("VERSION_ID", dto.versionId);
		values.put("CLEAR_LAMP", dto.clearLamp);
		values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));
		values.put("DJ_LEVEL", dto.djLevel);
		values.put("EX_SCORE", dto.exScore);
		values.put("PGREAT", dto.pGreat);
		values.put("GREAT", dto.great);
		values.put("MISS_COUNT", dto.missCount);
		values.put("PLAY_COUNT", dto.playCont);
		values.put("LAST_UPDATE", dto.lastUpdate);
		// Key columns are written as well, but with the same values they are matched on, so they
		// do not change. The result is the number of rows rewritten.
		String whereClause = "LOG_NO = ? AND CARD_ID = ? AND MUSIC_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		int result = con.getWritableDatabase().update(tableName, values, whereClause, keyArgs(dto));

		return result;

	}
	
	/**
	 * 速度優先・DJ_LEVELと、PLAY_COUNT、MISS_COUNTを抜かしておく
	 */
	public int updateFast(String tableName,ScoreLogDto dto) {
		ContentValues values = new ContentValues();
		values.put("LOG_NO", dto.logNo);
		values.put("CARD_ID", dto.cardId);
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("VERSION_ID", dto.versionId);
		values.put("CLEAR_LAMP", dto.clearLamp);
		values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));
		values.put("EX_SCORE", dto.exScore);
		values.put("PGREAT", dto.pGreat);
		values.put("GREAT", dto.great);
		values.put("LAST_UPDATE", dto.lastUpdate);
		String whereClause = "LOG_NO = ? AND CARD_ID = ? AND MUSIC_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		int result = con.getWritableDatabase().update(tableName, values, whereClause, keyArgs(dto));

		return result;

	}

	public void delete(String tableName,ScoreLogDto dto) {
		String whereClause = "LOG_NO = ? AND CARD_ID = ? AND MUSIC_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		con.getWritableDatabase().delete(tableName, whereClause, keyArgs(dto));
	}

	private static String[] keyArgs(ScoreLogDto dto) {
		// String.valueOf turns a null field into the text null, so a dto without a card id matches
		// only rows that store that text.
		return new String[] { String.valueOf(dto.logNo), String.valueOf(dto.cardId), String.valueOf(dto.musicId), String.valueOf(dto.musicDifficultyType) };
	}
	
	public void insertUpdate(String tableName,ScoreLogDto dto) {
		if(update(tableName,dto)<=0){
			insert(tableName,dto);
		}
	}
	
	/**
	 * 速度優先・更新時はDJ_LEVELと、PLAY_COUNT、MISS_COUNTを抜かしておく
	 */
	public void insertUpdateFast(String tableName,ScoreLogDto dto) {
		// When no row matches, the full insert runs, so a new row gets DJ_LEVEL, PLAY_COUNT and
		// MISS_COUNT from the dto while an existing row keeps its stored values.
		if(updateFast(tableName,dto)<=0){
			insert(tableName,dto);
		}
	}

}
