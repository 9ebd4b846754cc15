/*
 * Reads and writes rows of the FOLDER_SETTING table through a database connection held in a static
 * field, so the first constructed instance fixes it for every later one. Queries hand back raw
 * cursors over all seven columns, which the caller iterates and closes. Writes copy
 * FolderSettingDto fields into ContentValues by column name. The two updates differ in which
 * column they match on and in whether FOLDER_NAME is written.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.FolderSettingDto;

public class FolderSettingDao {
	private static String[] SELECT_COL_ALL  = { "FOLDER_ID","FOLDER_GROUP","FOLDER_NAME","FOLDER_KEY","VISIBLE","PRIORITY","ENABLE" };
	
	private static DBConnection con;

	/**
	 * The context is used only when no connection is held yet; later constructions ignore their
	 * context.
	 */
	public FolderSettingDao(Context ctx) {
		if(con == null){
			con = DBConnection.getInstance(ctx);
		}
	}

	public SQLiteCursor findAll() {
		SQLiteDatabase db = con.getReadableDatabase();

		SQLiteCursor cursor = (SQLiteCursor) db.query("FOLDER_SETTING", SELECT_COL_ALL, null, null, null, null, null);

		return cursor;
	}
	
	public SQLiteCursor findVisible() {
		SQLiteDatabase db = con.getReadableDatabase();
		String table = "FOLDER_SETTING";
		String selection = "VISIBLE = '1'";
		// Rows with equal PRIORITY fall back to FOLDER_ID, so a row with priority 1 and id 5 and
		// one with priority 1 and id 3 come out as id 3, then id 5.
		String sortOrder = "PRIORITY ASC,FOLDER_ID ASC";
		SQLiteCursor cursor = (SQLiteCursor) db.query(table, SELECT_COL_ALL, selection, null, null, null, sortOrder);

		return cursor;
	}

	public void insert(FolderSettingDto dto) {
		ContentValues values = new ContentValues();
		values.put("FOLDER_ID", dto.folderId);
		values.put("FOLDER_GROUP", dto.folderGroup);
		values.put("FOLDER_NAME", dto.folderName);
		values.put("FOLDER_KEY", dto.folderKey);
		values.put("VISIBLE", dto.visible);
		values.put("PRIORITY", dto.priority);
		values.put("ENABLE", dto.enable);
		// insertOrThrow raises an SQLException on a constraint failure instead of returning -1.
		con.getWritableDatabase().insertOrThrow("FOLDER_SETTING", null, values);
	}

	/**
	 * FOLDER_NAME is left out of the values, so the stored name survives. The return is the number
	 * of rows changed, which is 0 when no row has that id.
	 */
	public int updateFolderId(FolderSettingDto dto) {
		ContentValues values = new ContentValues();
		values.put("FOLDER_ID", dto.folderId);
		values.put("FOLDER_GROUP", dto.folderGroup);
		values.put("FOLDER_KEY", dto.folderKey);
		values.put("VISIBLE", dto.visible);
		values.put("PRIORITY", dto.priority);
		values.put("ENABLE", dto.enable);
		String whereClause = "FOLDER_ID = ?";
		String[] whereArgs = { String.valueOf(dto.folderId) };
		int result = con.getWritableDatabase().update("FOLDER_SETTING", values, whereClause, whereArgs);
		return result;
	}
	
	public int updateFolderGroup(FolderSettingDto dto) {
		ContentValues values = new ContentValues();
		values.put("FOLDER_ID", dto.folderId);
		values.put("FOLDER_GROUP", dto.folderGroup);
		values.put("FOLDER_NAME", dto.folderName);
		values.put("FOLDER_KEY", dto.folderKey);
		values.put("VISIBLE", dto.visible);
		values.put("PRIORITY", dto.priority);
		values.put("ENABLE", dto.enable);
		// Every enabled row of the group gets all seven columns from the one dto, folder id and
		// name included; rows whose ENABLE is not '1' are untouched.
		String whereClause = "FOLDER_GROUP = ? AND ENABLE = '1'";
		String[] whereArgs = { String.valueOf(dto.folderGroup) };
		int result = con.getWritableDatabase().update("FOLDER_SETTING", values, whereClause, whereArgs);
		return result;
	}
	
	public void delete(FolderSettingDto dto) {
		// Only the row with the dto's folder id is removed.
		con.getWritableDatabase().delete("FOLDER_SETTING", "FOLDER_ID = ?", new String[] { String.valueOf(dto.folderId) });
	}

}
