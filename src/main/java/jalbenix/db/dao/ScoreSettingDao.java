/*
 * Reads and writes the SCORE_SETTING table of miss-border thresholds, converting between
 * ScoreSettingDto's BigDecimal fields and their string form in the database. The public read
 * methods take a cursor from the private query helpers, copy the values into DTOs and close the
 * cursor. Update and delete use no WHERE, so they affect every row. cleanInsert chains delete and
 * insert, leaving a single row when the insert succeeds. The connection is static and is set by
 * the first constructor call.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.ScoreSettingDto;
import jalbenix.db.schema.ScoreSettingSchema;

/**
 * ScoreSettingDao
 *
 */
public class ScoreSettingDao {

    /** DB接続 */
    private static DBConnection con = null;

    /**
     * コンストラクタ。
     * @param ctx コンテキスト
     */
    public ScoreSettingDao(Context ctx) {

        // インスタンス生成
        if (con == null) {
            // Only the first Context passed to any instance is used to obtain the shared
            // connection.
            con = DBConnection.getInstance(ctx);
        }
    }

    /**
     * 検索カラム。(ScoreSetting)
     * */
    private static String[] SELECT_COL_ALL =
        { "SETTING_ID", "MISS_BORDER_EASY", "MISS_BORDER_CREAR", "MISS_BORDER_HARD",
            "MISS_BORDER_EXHARD", "MISS_BORDER_FULLCOMBO"};

    /**
     * キー検索。
     *
     * @param dto ScoreSettingDto
     */
    public void setSelectKey(ScoreSettingDto dto) {

        // 検索
        Cursor cursor = selectKey(dto);
        // Only the first matching row is read. If none matches, the DTO is left unchanged. A
        // stored value that is not a decimal string makes the BigDecimal constructor throw
        // NumberFormatException.
        if (cursor.moveToNext()) {
            dto.missBorderEasy = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_EASY")));
            // The column is spelled MISS_BORDER_CREAR in SELECT_COL_ALL and in the writes; all
            // these spellings must stay identical.
            dto.missBorderClear = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_CREAR")));
            dto.missBorderHard = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_HARD")));
            dto.missBorderExHard = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_EXHARD")));
            dto.missBorderFullCombo = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_FULLCOMBO")));
        }
        // selectKey hands over an open cursor, so it is closed here.
        cursor.close();

    }

    /**
     * 全件検索。
     *
     * @return ScoreSettingDtoのリスト
     */
    public List<ScoreSettingDto> selectAllData() {

        // 検索
        Cursor cursor = selectAll();

        List<ScoreSettingDto> list = new ArrayList<ScoreSettingDto>();
        // One DTO is built per row; an empty table yields an empty list.
        while (cursor.moveToNext()) {
            ScoreSettingDto dto = new ScoreSettingDto();
            dto.settingId = cursor.getString(cursor.getColumnIndex("SETTING_ID"));
            dto.missBorderEasy = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_EASY")));
            dto.missBorderClear = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_CREAR")));
            dto.missBorderHard = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_HARD")));
            dto.missBorderExHard = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_EXHARD")));
            dto.missBorderFullCombo = new BigDecimal(cursor.getString(cursor.getColumnIndex("MISS_BORDER_FULLCOMBO")));
            list.add(dto);
        }

        cursor.close();
        return list;
    }

    /**
     * キー検索
     * @param setting ScoreSettingDto
     * @return Cursor
     */
    private SQLiteCursor selectKey(ScoreSettingDto setting) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // 検索条件
        String[] selectionArgs = { String.valueOf(setting.settingId) };
        // The id is bound through the ? placeholder rather than concatenated into the SQL.
        String where = ScoreSettingSchema.SETTING_ID + " = ?";

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.query(
            "SCORE_SETTING", SELECT_COL_ALL, where, selectionArgs, null, null, null );

        return cursor;
    }

    /**
     * 全件検索
     * @return Cursor
     */
    private SQLiteCursor selectAll() {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.query(
                "SCORE_SETTING", SELECT_COL_ALL, null, null, null, null, null );

        return cursor;
    }

    /**
     * INSERTを実行。<br>
     * 投入データとしてnullが含まれていると例外エラーが発生する。
     *
     * @param setting ScoreSettingDto
     * @exception SQLiteConstraintException 同主キーが既に存在する場合
     */
    public void insert(ScoreSettingDto setting) {

        // 入力値
        ContentValues cv = new ContentValues();
        cv.put("SETTING_ID", setting.settingId);
        // Values are stored as BigDecimal.toString() text, which the read methods parse back to
        // the same value with new BigDecimal(String). A null field throws at toString() before the
        // database is touched.
        cv.put("MISS_BORDER_EASY", setting.missBorderEasy.toString());
        cv.put("MISS_BORDER_CREAR", setting.missBorderClear.toString());
        cv.put("MISS_BORDER_HARD", setting.missBorderHard.toString());
        cv.put("MISS_BORDER_EXHARD", setting.missBorderExHard.toString());
        cv.put("MISS_BORDER_FULLCOMBO", setting.missBorderFullCombo.toString());

        // インスタンス
        SQLiteDatabase db = con.getWritableDatabase();

        // 投入
        db.insertOrThrow("SCORE_SETTING", null, cv);
    }

    /**
     * 全件に対してUPDATEを実行。
     *
     * @param setting ScoreSettingDto
     * @return エフェクトを受けたtuple
     */
    public int update(ScoreSettingDto setting) {

        // 入力値
        ContentValues cv = new ContentValues();
        // With no WHERE clause, every row is overwritten, including SETTING_ID. The return value
        // is the number of rows changed.
        cv.put("SETTING_ID", setting.settingId);
        cv.put("MISS_BORDER_EASY", setting.missBorderEasy.toString());
        cv.put("MISS_BORDER_CREAR", setting.missBorderClear.toString());
        cv.put("MISS_BORDER_HARD", setting.missBorderHard.toString());
        cv.put("MISS_BORDER_EXHARD", setting.missBorderExHard.toString());
        cv.put("MISS_BORDER_FULLCOMBO", setting.missBorderFullCombo.toString());

        // インスタンス
        SQLiteDatabase db = con.getWritableDatabase();

        // 更新
        return db.update("SCORE_SETTING", cv, null, null);
    }

    /**
     * 全件削除してからINSERTを実行。
     *
     * @param setting ScoreSettingDto
     */
    public void cleanInsert(ScoreSettingDto setting ) {
        // Deleting first keeps insertOrThrow from hitting an existing key. The two steps run
        // separately, so if the insert throws, the table is left empty.
        delete(setting);
        insert(setting);
    }

    /**
     * 全件削除
     * @param setting ScoreSettingDto
     */
    public void delete(ScoreSettingDto setting) {

        // インスタンス
        SQLiteDatabase db = con.getWritableDatabase();

        // 削除
        db.delete("SCORE_SETTING", null, null);
    }

}
