/*
 * Keeps a cache table of per-folder, per-difficulty summary figures in SQLite and moves them
 * between that table and ScoreSummaryCacheDto objects. Each row is identified by the pair of
 * folder id and music difficulty type, and every method except findAll and deleteForImport filters
 * on that pair. Writes copy the dto's public fields into ContentValues, and reads return raw
 * cursors whose columns follow SELECT_COL_ALL. All instances share one static DBConnection, which
 * the first constructor call obtains, so an instance must exist before any query runs.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.ScoreSummaryCacheDto;

public class ScoreSummaryCacheDao {
	/**
	 * Shared by every instance of this class and assigned only by the first constructor call, so
	 * the Context passed to later constructors is never used.
	 */
	private static DBConnection con;
	/**
	 * Projection used by both finders, so the returned cursor's columns come in this order: index
	 * 0 is FOLDER_ID and index 1 is MUSIC_DIFFICULTY_TYPE. A caller reading by index depends on
	 * this order, and the list has to stay in step with the table and with the columns written in
	 * insert and update.
	 */
	private static String[] SELECT_COL_ALL = new String[]{
		"FOLDER_ID",
		"MUSIC_DIFFICULTY_TYPE",
		"NOPLAY_COUNT",
		"NOPLAY_RATE",
		"FAILED_COUNT",
		"FAILED_RATE",
		"ASSIST_COUNT",
		"ASSIST_RATE",
		"EASY_COUNT",
		"EASY_RATE",
		"CLEAR_COUNT",
		"CLEAR_RATE",
		"HARD_COUNT",
		"HARD_RATE",
		"EXHARD_COUNT",
		"EXHARD_RATE",
		"FULLCOMBO_COUNT",
		"FULLCOMBO_RATE",
		"PERFECT_COUNT",
		"PERFECT_RATE",
		"F_COUNT",
		"F_RATE",
		"E_COUNT",
		"E_RATE",
		"D_COUNT",
		"D_RATE",
		"C_COUNT",
		"C_RATE",
		"B_COUNT",
		"B_RATE",
		"A_COUNT",
		"A_RATE",
		"AA_COUNT",
		"AA_RATE",
		"AAA_COUNT",
		"AAA_RATE",
		"MAX_COUNT",
		"MAX_RATE",
		"AVR_DJLEVEL",
		"AVR_RATE",
		"MISS0_COUNT",
		"MISS0_RATE",
		"MISS10_COUNT",
		"MISS10_RATE",
		"MISS20_COUNT",
		"MISS20_RATE",
		"MISS30_COUNT",
		"MISS30_RATE",
		"MISS40_COUNT",
		"MISS40_RATE",
		"MISS50_COUNT",
		"MISS50_RATE",
		"MISS70_COUNT",
		"MISS70_RATE",
		"MISS100_COUNT",
		"MISS100_RATE",
		"MISSMORE_COUNT",
		"MISSMORE_RATE",
		"PLAY0_COUNT",
		"PLAY0_RATE",
		"PLAY10_COUNT",
		"PLAY10_RATE",
		"PLAY20_COUNT",
		"PLAY20_RATE",
		"PLAY30_COUNT",
		"PLAY30_RATE",
		"PLAY40_COUNT",
		"PLAY40_RATE",
		"PLAY50_COUNT",
		"PLAY50_RATE",
		"PLAY70_COUNT",
		"PLAY70_RATE",
		"PLAY100_COUNT",
		"PLAY100_RATE",
		"PLAYMORE_COUNT",
		"PLAYMORE_RATE",
	};

	/**
	 * Only the first construction in the process fetches the connection. Every later instance
	 * reuses the same static con.
	 */
	public ScoreSummaryCacheDao(Context ctx) {
		if (con == null) {
			con = DBConnection.getInstance(ctx);
		}
	}

	/**
	 * Returns every row with all listed columns, with no filter or ordering. The cursor stays open
	 * and the caller must close it. An empty table gives a cursor with zero rows.
	 */
	public SQLiteCursor findAll() {
		SQLiteDatabase db = con.getReadableDatabase();
		// The cast relies on the database returning an SQLiteCursor, which the default cursor
		// factory does. Any other cursor type would raise ClassCastException here.
		SQLiteCursor cursor = (SQLiteCursor) db.query(
				"SCORE_SUMMARY_CACHE",
				SELECT_COL_ALL, null, null, null, null, null);
		return cursor;
	}

	/**
	 * Only folderId and musicDifficultyType are read from the dto. The cursor holds no rows when
	 * nothing matches, and the caller must close it.
	 */
	public SQLiteCursor findSelection(ScoreSummaryCacheDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		String where = "FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		// Key values are bound as strings through String.valueOf, so folderId 3 and
		// musicDifficultyType 2 become the arguments "3" and "2". Binding them keeps the values
		// out of the SQL text.
		String[] whereArgs = new String[]{String.valueOf(dto.folderId), String.valueOf(dto.musicDifficultyType)};
		SQLiteCursor cursor = (SQLiteCursor) db.query(
				"SCORE_SUMMARY_CACHE",
				SELECT_COL_ALL, where, whereArgs, null, null, null);
		return cursor;
	}

	/**
	 * Copies each dto field into the column of the matching name. The set of columns must match
	 * SELECT_COL_ALL for a later read to return everything written here.
	 */
	public void insert(ScoreSummaryCacheDto dto) {
		ContentValues values = new ContentValues();
		values.put("FOLDER_ID", dto.folderId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("NOPLAY_COUNT", dto.noplayCount);
		values.put("NOPLAY_RATE", dto.noplayRate);
		values.put("FAILED_COUNT", dto.failedCount);
		values.put("FAILED_RATE", dto.failedRate);
		values.put("ASSIST_COUNT", dto.assistCount);
		values.put("ASSIST_RATE", dto.assistRate);
		values.put("EASY_COUNT", dto.easyCount);
		values.put("EASY_RATE", dto.easyRate);
		values.put("CLEAR_COUNT", dto.clearCount);
		values.put("CLEAR_RATE", dto.clearRate);
		values.put("HARD_COUNT", dto.hardCount);
		values.put("HARD_RATE", dto.hardRate);
		values.put("EXHARD_COUNT", dto.exhardCount);
		values.put("EXHARD_RATE", dto.exhardRate);
		values.put("FULLCOMBO_COUNT", dto.fullcomboCount);
		values.put("FULLCOMBO_RATE", dto.fullcomboRate);
		values.put("PERFECT_COUNT", dto.perfectCount);
		values.put("PERFECT_RATE", dto.perfectRate);
		values.put("F_COUNT", dto.fCount);
		values.put("F_RATE", dto.fRate);
		values.put("E_COUNT", dto.eCount);
		values.put("E_RATE", dto.eRate);
		values.put("D_COUNT", dto.dCount);
		values.put("D_RATE", dto.dRate);
		values.put("C_COUNT", dto.cCount);
		values.put("C_RATE", dto.cRate);
		values.put("B_COUNT", dto.bCount);
		values.put("B_RATE", dto.bRate);
		values.put("A_COUNT", dto.aCount);
		values.put("A_RATE", dto.aRate);
		values.put("AA_COUNT", dto.aaCount);
		values.put("AA_RATE", dto.aaRate);
		values.put("AAA_COUNT", dto.aaaCount);
		values.put("AAA_RATE", dto.aaaRate);
		values.put("MAX_COUNT", dto.maxCount);
		values.put("MAX_RATE", dto.maxRate);
		values.put("AVR_DJLEVEL", dto.avrDjLevel);
		values.put("AVR_RATE", dto.avrRate);
		values.put("MISS0_COUNT", dto.miss0Count);
		values.put("MISS0_RATE", dto.miss0Rate);
		values.put("MISS10_COUNT", dto.miss10Count);
		values.put("MISS10_RATE", dto.miss10Rate);
		values.put("MISS20_COUNT", dto.miss20Count);
		values.put("MISS20_RATE", dto.miss20Rate);
		values.put("MISS30_COUNT", dto.miss30Count);
		values.put("MISS30_RATE", dto.miss30Rate);
		values.put("MISS40_COUNT", dto.miss40Count);
		values.put("MISS40_RATE", dto.miss40Rate);
		values.put("MISS50_COUNT", dto.miss50Count);
		values.put("MISS50_RATE", dto.miss50Rate);
		values.put("MISS70_COUNT", dto.miss70Count);
		values.put("MISS70_RATE", dto.miss70Rate);
		values.put("MISS100_COUNT", dto.miss100Count);
		values.put("MISS100_RATE", dto.miss100Rate);
		values.put("MISSMORE_COUNT", dto.missMoreCount);
		values.put("MISSMORE_RATE", dto.missMoreRate);
		values.put("PLAY0_COUNT", dto.play0Count);
		values.put("PLAY0_RATE", dto.play0Rate);
		values.put("PLAY10_COUNT", dto.play10Count);
		values.put("PLAY10_RATE", dto.play10Rate);
		values.put("PLAY20_COUNT", dto.play20Count);
		values.put("PLAY20_RATE", dto.play20Rate);
		values.put("PLAY30_COUNT", dto.play30Count);
		values.put("PLAY30_RATE", dto.play30Rate);
		values.put("PLAY40_COUNT", dto.play40Count);
		values.put("PLAY40_RATE", dto.play40Rate);
		values.put("PLAY50_COUNT", dto.play50Count);
		values.put("PLAY50_RATE", dto.play50Rate);
		values.put("PLAY70_COUNT", dto.play70Count);
		values.put("PLAY70_RATE", dto.play70Rate);
		values.put("PLAY100_COUNT", dto.play100Count);
		values.put("PLAY100_RATE", dto.play100Rate);
		values.put("PLAYMORE_COUNT", dto.playMoreCount);
		values.put("PLAYMORE_RATE", dto.playMoreRate);
		// insertOrThrow raises SQLException when SQLite rejects the row, for example on a
		// constraint violation, instead of returning -1 as insert does.
		con.getWritableDatabase().insertOrThrow("SCORE_SUMMARY_CACHE", null, values);
	}

	/**
	 * Overwrites every column of the rows that match the dto's key pair. The key columns are
	 * rewritten with the same values they are matched on.
	 */
	public int update(ScoreSummaryCacheDto dto) {
		ContentValues values = new ContentValues();
		values.put("FOLDER_ID", dto.folderId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("NOPLAY_COUNT", dto.noplayCount);
		values.put("NOPLAY_RATE", dto.noplayRate);
		values.put("FAILED_COUNT", dto.failedCount);
		values.put("FAILED_RATE", dto.failedRate);
		values.put("ASSIST_COUNT", dto.assistCount);
		values.put("ASSIST_RATE", dto.assistRate);
		values.put("EASY_COUNT", dto.easyCount);
		values.put("EASY_RATE", dto.easyRate);
		values.put("CLEAR_COUNT", dto.clearCount);
		values.put("CLEAR_RATE", dto.clearRate);
		values.put("HARD_COUNT", dto.hardCount);
		values.put("HARD_RATE", dto.hardRate);
		values.put("EXHARD_COUNT", dto.exhardCount);
		values.put("EXHARD_RATE", dto.exhardRate);
		values.put("FULLCOMBO_COUNT", dto.fullcomboCount);
		values.put("FULLCOMBO_RATE", dto.fullcomboRate);
		values.put("PERFECT_COUNT", dto.perfectCount);
		values.put("PERFECT_RATE", dto.perfectRate);
		values.put("F_COUNT", dto.fCount);
		values.put("F_RATE", dto.fRate);
		values.put("E_COUNT", dto.eCount);
		values.put("E_RATE", dto.eRate);
		values.put("D_COUNT", dto.dCount);
		values.put("D_RATE", dto.dRate);
		values.put("C_COUNT", dto.cCount);
		values.put("C_RATE", dto.cRate);
		values.put("B_COUNT", dto.bCount);
		values.put("B_RATE", dto.bRate);
		values.put("A_COUNT", dto.aCount);
		values.put("A_RATE", dto.aRate);
		values.put("AA_COUNT", dto.aaCount);
		values.put("AA_RATE", dto.aaRate);
		values.put("AAA_COUNT", dto.aaaCount);
		values.put("AAA_RATE", dto.aaaRate);
		values.put("MAX_COUNT", dto.maxCount);
		values.put("MAX_RATE", dto.maxRate);
		values.put("AVR_DJLEVEL", dto.avrDjLevel);
		values.put("AVR_RATE", dto.avrRate);
		values.put("MISS0_COUNT", dto.miss0Count);
		values.put("MISS0_RATE", dto.miss0Rate);
		values.put("MISS10_COUNT", dto.miss10Count);
		values.put("MISS10_RATE", dto.miss10Rate);
		values.put("MISS20_COUNT", dto.miss20Count);
		values.put("MISS20_RATE", dto.miss20Rate);
		values.put("MISS30_COUNT", dto.miss30Count);
		values.put("MISS30_RATE", dto.miss30Rate);
		values.put("MISS40_COUNT", dto.miss40Count);
		values.put("MISS40_RATE", dto.miss40Rate);
		values.put("MISS50_COUNT", dto.miss50Count);
		values.put("MISS50_RATE", dto.miss50Rate);
		values.put("MISS70_COUNT", dto.miss70Count);
		values.put("MISS70_RATE", dto.miss70Rate);
		values.put("MISS100_COUNT", dto.miss100Count);
		values.put("MISS100_RATE", dto.miss100Rate);
		values.put("MISSMORE_COUNT", dto.missMoreCount);
		values.put("MISSMORE_RATE", dto.missMoreRate);
		values.put("PLAY0_COUNT", dto.play0Count);
		values.put("PLAY0_RATE", dto.play0Rate);
		values.put("PLAY10_COUNT", dto.play10Count);
		values.put("PLAY10_RATE", dto.play10Rate);
		values.put("PLAY20_COUNT", dto.play20Count);
		values.put("PLAY20_RATE", dto.play20Rate);
		values.put("PLAY30_COUNT", dto.play30Count);
		values.put("PLAY30_RATE", dto.play30Rate);
		values.put("PLAY40_COUNT", dto.play40Count);
		values.put("PLAY40_RATE", dto.play40Rate);
		values.put("PLAY50_COUNT", dto.play50Count);
		values.put("PLAY50_RATE", dto.play50Rate);
		values.put("PLAY70_COUNT", dto.play70Count);
		values.put("PLAY70_RATE", dto.play70Rate);
		values.put("PLAY100_COUNT", dto.play100Count);
		values.put("PLAY100_RATE", dto.play100Rate);
		values.put("PLAYMORE_COUNT", dto.playMoreCount);
		values.put("PLAYMORE_RATE", dto.playMoreRate);
		// The return value is the number of rows changed; 0 means no row has this key and nothing
		// was written.
		return con.getWritableDatabase().update(
				"SCORE_SUMMARY_CACHE",
				values, "FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?",
				new String[]{String.valueOf(dto.folderId), String.valueOf(dto.musicDifficultyType)});
	}

	/**
	 * Replaces the row for the dto's key. delete removes any existing row and does nothing if
	 * there is none, then insert writes the new one. The two calls are separate statements, so an
	 * exception from insert leaves the key with no row.
	 */
	public void cleanInsert(ScoreSummaryCacheDto dto) {
		delete(dto);
		insert(dto);
	}

	/**
	 * A null where clause removes every row in the table, whatever its key.
	 */
	public void deleteForImport() {
		con.getWritableDatabase().delete("SCORE_SUMMARY_CACHE",
				null, null);
	}

	/**
	 * Removes the rows that match the dto's key pair. A key with no row deletes nothing and raises
	 * no error.
	 */
	public void delete(ScoreSummaryCacheDto dto) {
		SQLiteDatabase db = con.getWritableDatabase();
		String where = "FOLDER_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?";
		String[] whereArgs = new String[]{String.valueOf(dto.folderId), String.valueOf(dto.musicDifficultyType)};
		db.delete("SCORE_SUMMARY_CACHE",
				where, whereArgs);
	}

}
