/*
 * Keeps a cache of up to five rivals' names and their EX score and miss count values, with a
 * paired result column for each value, per folder and music difficulty type. It uses the same
 * pattern as the summary cache: the key pair of folder id and difficulty type selects rows, writes
 * copy the dto's fields into ContentValues, and reads return open cursors in SELECT_COL_ALL order.
 * A single static DBConnection, fetched by the first constructor, serves every instance.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.ScoreSummaryRivalCacheDto;

public class ScoreSummaryRivalCacheDao {
	/**
	 * Static and set once, so every instance uses the connection from the first Context passed in.
	 */
	private static DBConnection con;
	/**
	 * Cursor column order for both finders: FOLDER_ID, MUSIC_DIFFICULTY_TYPE, then the five names,
	 * then an EX score and result pair per rival, then a miss count and result pair per rival.
	 * Index-based readers depend on this order.
	 */
	private static String[] SELECT_COL_ALL = new String[]{
		"FOLDER_ID",
		"MUSIC_DIFFICULTY_TYPE",
		"RIVAL1_NAME",
		"RIVAL2_NAME",
		"RIVAL3_NAME",
		"RIVAL4_NAME",
		"RIVAL5_NAME",
		"RIVAL1_EXSCORE",
		"RIVAL1_EXSCORE_RESULT",
		"RIVAL2_EXSCORE",
		"RIVAL2_EXSCORE_RESULT",
		"RIVAL3_EXSCORE",
		"RIVAL3_EXSCORE_RESULT",
		"RIVAL4_EXSCORE",
		"RIVAL4_EXSCORE_RESULT",
		"RIVAL5_EXSCORE",
		"RIVAL5_EXSCORE_RESULT",
		"RIVAL1_MISSCOUNT",
		"RIVAL1_MISSCOUNT_RESULT",
		"RIVAL2_MISSCOUNT",
		"RIVAL2_MISSCOUNT_RESULT",
		"RIVAL3_MISSCOUNT",
		"RIVAL3_MISSCOUNT_RESULT",
		"RIVAL4_MISSCOUNT",
		"RIVAL4_MISSCOUNT_RESULT",
		"RIVAL5_MISSCOUNT",
		"RIVAL5_MISSCOUNT_RESULT",
	};

	/**
	 * Only the first call obtains the connection, and later calls reuse it.
	 */
	public ScoreSummaryRivalCacheDao(Context ctx) {
		if (con == null) {
			con = DBConnection.getInstance(ctx);
		}
	}

	/**
	 * Returns all rows unfiltered and unordered; the caller must close the cursor.
	 */
	public SQLiteCursor findAll() {
		SQLiteDatabase db = con.getReadableDatabase();
		SQLiteCursor cursor = (SQLiteCursor) db.query(
				"SCORE_SUMMARY_RIVAL_CACHE",
				SELECT_COL_ALL, null, null, null, null, null);
		return cursor;
	}

	/**
	 * Filters on the dto's key pair, bound as strings via String.valueOf; no match gives an empty
	 * cursor.
	 */
	public SQLiteCursor findSelection(ScoreSummaryRivalCacheDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		String where = "FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		String[] whereArgs = new String[]{String.valueOf(dto.folderId), String.valueOf(dto.musicDifficultyType)};
		SQLiteCursor cursor = (SQLiteCursor) db.query(
				"SCORE_SUMMARY_RIVAL_CACHE",
				SELECT_COL_ALL, where, whereArgs, null, null, null);
		return cursor;
	}

	/**
	 * Writes all 27 columns from the dto. insertOrThrow raises SQLException if SQLite rejects the
	 * row.
	 */
	public void insert(ScoreSummaryRivalCacheDto dto) {
		ContentValues values = new ContentValues();
		values.put("FOLDER_ID", dto.folderId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("RIVAL1_NAME", dto.rival1Name);
		values.put("RIVAL2_NAME", dto.rival2Name);
		values.put("RIVAL3_NAME", dto.rival3Name);
		values.put("RIVAL4_NAME", dto.rival4Name);
		values.put("RIVAL5_NAME", dto.rival5Name);
		values.put("RIVAL1_EXSCORE", dto.rival1ExScore);
		values.put("RIVAL1_EXSCORE_RESULT", dto.rival1ExScoreResult);
		values.put("RIVAL2_EXSCORE", dto.rival2ExScore);
		values.put("RIVAL2_EXSCORE_RESULT", dto.rival2ExScoreResult);
		values.put("RIVAL3_EXSCORE", dto.rival3ExScore);
		values.put("RIVAL3_EXSCORE_RESULT", dto.rival3ExScoreResult);
		values.put("RIVAL4_EXSCORE", dto.rival4ExScore);
		values.put("RIVAL4_EXSCORE_RESULT", dto.rival4ExScoreResult);
		values.put("RIVAL5_EXSCORE", dto.rival5ExScore);
		values.put("RIVAL5_EXSCORE_RESULT", dto.rival5ExScoreResult);
		values.put("RIVAL1_MISSCOUNT", dto.rival1MissCount);
		values.put("RIVAL1_MISSCOUNT_RESULT", dto.rival1MissCountResult);
		values.put("RIVAL2_MISSCOUNT", dto.rival2MissCount);
		values.put("RIVAL2_MISSCOUNT_RESULT", dto.rival2MissCountResult);
		values.put("RIVAL3_MISSCOUNT", dto.rival3MissCount);
		values.put("RIVAL3_MISSCOUNT_RESULT", dto.rival3MissCountResult);
		values.put("RIVAL4_MISSCOUNT", dto.rival4MissCount);
		values.put("RIVAL4_MISSCOUNT_RESULT", dto.rival4MissCountResult);
		values.put("RIVAL5_MISSCOUNT", dto.rival5MissCount);
		values.put("RIVAL5_MISSCOUNT_RESULT", dto.rival5MissCountResult);
		con.getWritableDatabase().insertOrThrow("SCORE_SUMMARY_RIVAL_CACHE", null, values);
	}

	/**
	 * Rewrites every column of the rows matching the key, and returns the count of rows changed,
	 * or 0 when the key is absent.
	 */
	public int update(ScoreSummaryRivalCacheDto dto) {
		ContentValues values = new ContentValues();
		values.put("FOLDER_ID", dto.folderId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("RIVAL1_NAME", dto.rival1Name);
		values.put("RIVAL2_NAME", dto.rival2Name);
		values.put("RIVAL3_NAME", dto.rival3Name);
		values.put("RIVAL4_NAME", dto.rival4Name);
		values.put("RIVAL5_NAME", dto.rival5Name);
		values.put("RIVAL1_EXSCORE", dto.rival1ExScore);
		values.put("RIVAL1_EXSCORE_RESULT", dto.rival1ExScoreResult);
		values.put("RIVAL2_EXSCORE", dto.rival2ExScore);
		values.put("RIVAL2_EXSCORE_RESULT", dto.rival2ExScoreResult);
		values.put("RIVAL3_EXSCORE", dto.rival3ExScore);
		values.put("RIVAL3_EXSCORE_RESULT", dto.rival3ExScoreResult);
		values.put("RIVAL4_EXSCORE", dto.rival4ExScore);
		values.put("RIVAL4_EXSCORE_RESULT", dto.rival4ExScoreResult);
		values.put("RIVAL5_EXSCORE", dto.rival5ExScore);
		values.put("RIVAL5_EXSCORE_RESULT", dto.rival5ExScoreResult);
		values.put("RIVAL1_MISSCOUNT", dto.rival1MissCount);
		values.put("RIVAL1_MISSCOUNT_RESULT", dto.rival1MissCountResult);
		values.put("RIVAL2_MISSCOUNT", dto.rival2MissCount);
		values.put("RIVAL2_MISSCOUNT_RESULT", dto.rival2MissCountResult);
		values.put("RIVAL3_MISSCOUNT", dto.rival3MissCount);
		values.put("RIVAL3_MISSCOUNT_RESULT", dto.rival3MissCountResult);
		values.put("RIVAL4_MISSCOUNT", dto.rival4MissCount);
		values.put("RIVAL4_MISSCOUNT_RESULT", dto.rival4MissCountResult);
		values.put("RIVAL5_MISSCOUNT", dto.rival5MissCount);
		values.put("RIVAL5_MISSCOUNT_RESULT", dto.rival5MissCountResult);
		return con.getWritableDatabase().update(
				"SCORE_SUMMARY_RIVAL_CACHE",
				values, "FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?",
				new String[]{String.valueOf(dto.folderId), String.valueOf(dto.musicDifficultyType)});
	}

	/**
	 * Runs delete then insert as separate statements, so a failed insert leaves the key without a
	 * row.
	 */
	public void cleanInsert(ScoreSummaryRivalCacheDto dto) {
		delete(dto);
		insert(dto);
	}

	/**
	 * Empties the whole table, since a null where clause matches every row.
	 */
	public void deleteForImport() {
		con.getWritableDatabase().delete("SCORE_SUMMARY_RIVAL_CACHE",
				null, null);
	}

	/**
	 * Deletes by key pair; a missing key deletes nothing and raises no error.
	 */
	public void delete(ScoreSummaryRivalCacheDto dto) {
		SQLiteDatabase db = con.getWritableDatabase();
		String where = "FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		String[] whereArgs = new String[]{String.valueOf(dto.folderId), String.valueOf(dto.musicDifficultyType)};
		db.delete("SCORE_SUMMARY_RIVAL_CACHE",
				where, whereArgs);
	}

}
