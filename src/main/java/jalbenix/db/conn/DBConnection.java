/*
 * Provides one shared SQLiteOpenHelper for the app database and hands creation and upgrade work to
 * DBInitializeTask. The helper is built once, with the schema version current at that moment. So
 * setDbVersion must be called before the first getInstance. SQLiteOpenHelper rejects versions
 * below 1, and the static default here is 0.
 */
package jalbenix.db.conn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import jalbenix.proc.DBInitializeTask;

/**
 * One helper is kept for the application, and the last context passed is kept in static fields
 * for onCreate and onUpgrade.
 */
public class DBConnection extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SR_PENDUAL_DB";

    private static DBConnection dbConnection;

    private static int          dbVersion     = 0;

    /** アプリケーションコンテキスト */
    private static Context mContext;

    /** アクティビティコンテキスト */
    private static Context activityCtx;


    /**
     * DBコネクションを取得する
     */
    public static DBConnection getInstance(Context ctx) {

        // Overwritten on every call, though the helper itself keeps the context from its first
        // construction.
        mContext = ctx;

        // This check only logs first creation; the identical check below does the creating.
        if (dbConnection == null) {
            Log.i(DBConnection.class.getSimpleName(), "db init. version=" + dbVersion);
        }

        if (dbConnection == null) {
            dbConnection = new DBConnection(ctx);
        }

        return dbConnection;
    }

    /**
     * DBコネクションを取得する
     */
    public static DBConnection getInstance(Context ctx, Context actCtx) {

        // Stored before delegating so onCreate or onUpgrade, which run on the first database open,
        // can pass it on. With the one-argument overload it keeps whatever was last set, possibly
        // null.
        activityCtx = actCtx;

        return getInstance(ctx);
    }



    private DBConnection(Context ctx) {
        super(ctx, DATABASE_NAME, null, dbVersion);
    }

    /**
     * アプリケーションのインストールした時にテーブルを作成する。
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // true marks a fresh database; onUpgrade passes false with the same version.
        new DBInitializeTask(activityCtx, mContext, db, true, dbVersion).execute();
    }

    /**
     * データベースのバージョンを上げる時に実行
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(DBConnection.class.getSimpleName(), "db updread. newVersion=" + dbVersion);

        new DBInitializeTask(activityCtx, mContext, db, false, dbVersion).execute();
    }


    public static int getDbVersion() {
        return dbVersion;
    }

    /**
     * Takes effect only before the helper exists, since the constructor fixed the version.
     */
    public static void setDbVersion(int dbVersion) {
        DBConnection.dbVersion = dbVersion;
    }
}
