/*
 * Static helpers that read and write the app's setting tables through DAOs built from the given
 * Context: the application settings row, the stored database version and the list of sort presets.
 * Read methods step through a cursor, copy columns into DTOs by name and close the cursor. Write
 * methods hand a DTO straight to the DAO. getDbVersion is the one method that takes an open
 * SQLiteDatabase, and it falls back to version 1 when the query raises SQLiteException.
 */
package jalbenix.util;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jalbenix.db.dao.AplSettingDao;
import jalbenix.db.dao.SortSettingDao;
import jalbenix.db.dao.SystemSettingDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.SortSettingDto;
import jalbenix.db.dto.SystemSettingDto;

/** 
 * 設定操作ユーティリティクラス.<br>
 */
public class SettingUtil {

    /**
     * AplSetting取得.<br/>
     * @param context コンテキスト
     * @return AppSettingDto
     */
    public static AplSettingDto getAplSetting(Context context){

        // DAOのインスタンス化
        AplSettingDao aplSettingDao = new AplSettingDao(context);

        // AplSetting取得
        SQLiteCursor cur = aplSettingDao.findAll();

        // The result stays null when the table has no rows, so callers must handle a null result.
        AplSettingDto aplSettingDto = null;

        while(cur.moveToNext()) {
            // A new DTO is made per row, so if there are several rows the last one read is
            // returned.
            aplSettingDto = new AplSettingDto();

            // Columns are read by name, so query column order does not matter, and every value,
            // flags included, is copied as a string.
            aplSettingDto.sort1Id = cur.getString(cur.getColumnIndex("SORT1_ID"));
            aplSettingDto.sort1Order = cur.getString(cur.getColumnIndex("SORT1_ORDER"));
            aplSettingDto.sort2Id = cur.getString(cur.getColumnIndex("SORT2_ID"));
            aplSettingDto.sort2Order = cur.getString(cur.getColumnIndex("SORT2_ORDER"));
            aplSettingDto.sort3Id = cur.getString(cur.getColumnIndex("SORT3_ID"));
            aplSettingDto.sort3Order = cur.getString(cur.getColumnIndex("SORT3_ORDER"));
            aplSettingDto.userSaveFlag = cur.getString(cur.getColumnIndex("USER_SAVE_FLAG"));
            aplSettingDto.clearLampAnimationFlag = cur.getString(cur.getColumnIndex("CLEAR_LAMP_ANIMATION_FLAG"));
            aplSettingDto.folderMusicCountFlag = cur.getString(cur.getColumnIndex("FOLDER_MUSIC_COUNT_FLAG"));
            aplSettingDto.scoreDisplayType = cur.getString(cur.getColumnIndex("SCORE_DISPLAY_TYPE"));
            aplSettingDto.showDialogFlag = cur.getString(cur.getColumnIndex("SHOW_DIALOG_FLAG"));
            aplSettingDto.initDifficultyType = cur.getString(cur.getColumnIndex("INIT_DIFFICULTY_TYPE"));
            aplSettingDto.saveMusicListSelect = cur.getString(cur.getColumnIndex("SAVE_MUSIC_LIST_SELECT"));
            aplSettingDto.saveFolderId = cur.getString(cur.getColumnIndex("SAVE_FOLDER_ID"));
            aplSettingDto.musicListExtra = cur.getString(cur.getColumnIndex("MUSIC_LIST_EXTRA"));
            aplSettingDto.initSubinfo = cur.getString(cur.getColumnIndex("INIT_SUBINFO"));
        }
        // The cursor is closed before returning, after the loop has read every row.
        cur.close();
        return aplSettingDto;
    }

    /**
     * AplSetting保存.<br/>
     * @param context コンテキスト
     * @param aplSettingDto AppSettingDto
     */
    public static void saveAplSetting(Context context, AplSettingDto aplSettingDto){

        // DAOのインスタンス化
        AplSettingDao aplSettingDao = new AplSettingDao(context);

        // AplSetting保存
        aplSettingDao.update(aplSettingDto);
    }

    /**
     * DBバージョン取得.<br/>
     * @param context コンテキスト
     * @param db SQLiteDatabase
     * @return DBバージョン
     */
    public static int getDbVersion(Context context, SQLiteDatabase db) {

        // Version 1 is returned both when the table cannot be queried and when it has no rows.
        int dbVersion = 1;

        // DAOのインスタンス化
        SystemSettingDao systemSettingDao = new SystemSettingDao(context);

        // SystemSetting取得
        SQLiteCursor cur;
        try {

            // The query uses the db passed in rather than opening its own, so it runs on the
            // caller's database handle.
            cur = systemSettingDao.findAll(db);
        } catch(SQLiteException e) {

            // 何もしない：テーブル未作成時の便宜上のもの
            Log.w(SettingUtil.class.getSimpleName(), "SystemSetting was not found, because initialize.");
            Log.w(SettingUtil.class.getSimpleName(), e);
            // The method returns early here, and no cursor was opened on this path, so there is
            // nothing to close.
            return dbVersion;
        }

        while(cur.moveToNext()) {

            // If several rows exist, the last row's DB_VERSION is the one returned.
            dbVersion = cur.getInt(cur.getColumnIndex("DB_VERSION"));
        }

        cur.close();

        return dbVersion;
    }

    /**
     * DBバージョン更新.<br/>
     * @param context コンテキスト
     * @param dbVersion DBバージョン
     */
    public static void updateDbVersion(Context context, int dbVersion) {

        // DAOのインスタンス化
        SystemSettingDao systemSettingDao = new SystemSettingDao(context);

        SystemSettingDto dto = new SystemSettingDto();
        // Only the version field is set on the new DTO before cleanInsert writes it.
        dto.dbVersion = dbVersion;

        // SYSTEM_SETTING更新
        systemSettingDao.cleanInsert(dto);
    }

    /**
     * 表示用ソートリスト取得.<br/>
     * @param context コンテキスト
     * @return List<SortSettingDto>
     */
    public static List<SortSettingDto> getSortSettingList(Context context){

        // DAOのインスタンス化
        SortSettingDao sortSettingDao = new SortSettingDao(context);

        // SortSetting取得
        SQLiteCursor cur = sortSettingDao.findAll();

        // The list is empty when no presets exist, and otherwise holds one DTO per row in the
        // order findAll returns them.
        List<SortSettingDto> sortSettingDtoList = new ArrayList<SortSettingDto>();

        while(cur.moveToNext()) {

            SortSettingDto sortSettingDto = new SortSettingDto();

            sortSettingDto.setId = cur.getString(cur.getColumnIndex("SET_ID"));
            sortSettingDto.setName = cur.getString(cur.getColumnIndex("SET_NAME"));
            sortSettingDto.sort1Id = cur.getString(cur.getColumnIndex("SORT1_ID"));
            sortSettingDto.sort1Order = cur.getString(cur.getColumnIndex("SORT1_ORDER"));
            sortSettingDto.sort2Id = cur.getString(cur.getColumnIndex("SORT2_ID"));
            sortSettingDto.sort2Order = cur.getString(cur.getColumnIndex("SORT2_ORDER"));
            sortSettingDto.sort3Id = cur.getString(cur.getColumnIndex("SORT3_ID"));
            sortSettingDto.sort3Order = cur.getString(cur.getColumnIndex("SORT3_ORDER"));

            sortSettingDtoList.add(sortSettingDto);
        }

        cur.close();

        return sortSettingDtoList;
    }

    /**
     * ソート情報更新.<br/>
     * @param context コンテキスト
     * @param sortSettingDto ソート設定
     */
    public static void updateSortSetting(Context context, SortSettingDto sortSettingDto) {

        // DAOのインスタンス化
        SortSettingDao sortSettingDao = new SortSettingDao(context);

        // ソート設定更新
        sortSettingDao.update(sortSettingDto);
    }
}
