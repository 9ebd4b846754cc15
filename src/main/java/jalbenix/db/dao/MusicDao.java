/*
 * Stores and looks up songs in the MUSIC table through a connection cached in a static field on
 * first construction. One lookup matches a song name loosely against SEARCH_KEY and returns
 * MUSIC_ID with VERSION_ID. The other methods read all nine columns or write them from a MusicDto
 * keyed by MUSIC_ID. insertUpdate chains update and insert into an upsert.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.MusicDto;

public class MusicDao {
	private static String[] SELECT_COL_ALL  = { "MUSIC_ID","MUSIC_NAME","MUSIC_GENRE","MUSIC_ARTIST","MUSIC_TYPE","VERSION_ID","BPM","BPM_MAX","BPM_MIN" };
	private static String[] SELECY_COL_MUSIC_ID  = { "MUSIC_ID","VERSION_ID" };
	
	private static DBConnection con;

	public MusicDao(Context ctx) {
		if(con == null){
			con = DBConnection.getInstance(ctx);
		}
	}

	public SQLiteCursor findMusicIdFromName(String musicName) {
		SQLiteDatabase db = con.getReadableDatabase();
		String table = "MUSIC";
		// Double quotes, spaces and single quotes are stripped from the stored key inside SQL and
		// from the argument in Java, so the input Don't Stop becomes DontStop and matches a stored
		// key of Don't Stop.
		String selection = "REPLACE(REPLACE(REPLACE(SEARCH_KEY, '\"',''),' ',''),'''','') = ?";
		// A null name throws a NullPointerException here, before the query runs.
		String[] selectionArgs = { musicName.replaceAll("[\" ']","") };
		SQLiteCursor cursor = (SQLiteCursor) db.query(table, SELECY_COL_MUSIC_ID, selection, selectionArgs, null, null, null);

		return cursor;
	}
	
	public SQLiteCursor findAll() {
		SQLiteDatabase db = con.getReadableDatabase();

		SQLiteCursor cursor = (SQLiteCursor) db.query("MUSIC", SELECT_COL_ALL, null, null, null, null, null);

		return cursor;
	}

	public void insert(MusicDto dto) {
		ContentValues values = new ContentValues();
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_NAME", dto.musicName);
		values.put("MUSIC_GENRE", dto.musicGenre);
		values.put("MUSIC_ARTIST", dto.musicArtist);
		values.put("MUSIC_TYPE", dto.musicType);
		values.put("VERSION_ID", dto.versionId);
		values.put("BPM", dto.bpm);
		values.put("BPM_MAX", dto.maxBpm);
		values.put("BPM_MIN", dto.minBpm);
		con.getWritableDatabase().insertOrThrow("MUSIC", null, values);
	}

	public int update(MusicDto dto) {
		ContentValues values = new ContentValues();
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_NAME", dto.musicName);
		values.put("MUSIC_GENRE", dto.musicGenre);
		values.put("MUSIC_ARTIST", dto.musicArtist);
		values.put("MUSIC_TYPE", dto.musicType);
		values.put("VERSION_ID", dto.versionId);
		values.put("BPM", dto.bpm);
		values.put("BPM_MAX", dto.maxBpm);
		values.put("BPM_MIN", dto.minBpm);
		String whereClause = "MUSIC_ID = ?";
		String[] whereArgs = { String.valueOf(dto.musicId) };
		int result = con.getWritableDatabase().update("MUSIC", values, whereClause, whereArgs);
		return result;

	}

	public void delete(MusicDto dto) {
		String whereClause = "MUSIC_ID = ?";
		String[] whereArgs = { String.valueOf(dto.musicId) };
		con.getWritableDatabase().delete("MUSIC", whereClause, whereArgs);
	}
	
	public void insertUpdate(MusicDto dto) {
		// A nonzero count means a row with this MUSIC_ID already existed and was overwritten; only
		// a count of 0 leads to the insert.
		if(update(dto)<=0){
			insert(dto);
			Log.d("ScoreDao","DB inserted.");
		}
	}

}
