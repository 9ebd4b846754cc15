/*
 * Creates or upgrades the SQLite schema and data from SQL files bundled in assets, while
 * WaitTaskBase shows a progress dialog. onPreExecute reads the stored DB version, loads data
 * statements line by line into sqlList and sizes the progress bar to match. execute then runs the
 * create scripts (all of sql/create, or sql/create/N for each version above the current one), runs
 * the loaded lines one by one while publishing progress, and records the new version. sqlList must
 * be filled in onPreExecute, because execute only replays it.
 */
package jalbenix.proc;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalbenix.exception.AppException;
import jalbenix.util.SettingUtil;

/**
 * 概要 :　RDBの初期化処理。
 */
public class DBInitializeTask extends WaitTaskBase {

    private Context context;
    private boolean isOnCreate;
    private SQLiteDatabase db;
    private List<String> sqlList = new ArrayList<String>();

    // 変更対象のSqlが格納されているディレクトリ
    private static final String INSERT_DIR = "sql/insert";
    // テーブル作成用のディレクトリ
    private static final String CREATE_DIR = "sql/create";

    // 現在のバージョン
    private int currentVer;
    // 変更後のバージョン
    private int newVer;

    /**
     * コンストラクタ。
     *
     * @param avtivityContext
     * @param context
     * @param db
     * @param isOnCreate TRUE: onCreate, FALSE: onUpdate
     * @param newDbVersion 更新後のDBバージョン
     */
    public DBInitializeTask(Context avtivityContext, Context context, SQLiteDatabase db,
            boolean isOnCreate, int newDbVersion) {
        // The activity context goes to WaitTaskBase; the other context is used here for assets and
        // settings.
        super(avtivityContext);
        this.context = context;
        this.isOnCreate = isOnCreate;
        this.db = db;
        this.newVer = newDbVersion;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {

        // The current version must be known before setSql runs, because the upgrade range of
        // directories depends on it.
        currentVer = SettingUtil.getDbVersion(context, db);
        Log.d(DBInitializeTask.class.getSimpleName(), "currentVer=" + currentVer);

        // A failure is only printed; execute still runs with whatever lines were loaded.
        try {
            this.setSql();
        } catch (IOException e) {
            e.printStackTrace();
        }

        super.onPreExecute();
    }

    @Override
    protected void execute() throws AppException {

        if (isOnCreate) {
            // 新規作成となる場合。

            // テーブル作成処理を行う
            cteateTable();

        } else {
            // DBバージョンが古くなった場合。

            // DBのupgradeに合わせたテーブルの再生成を行う
            upgreadTable();
        }
        // The new version is stored only if creating or upgrading did not throw AppException.
        SettingUtil.updateDbVersion(context, newVer);
    }

    @Override
    protected String getDialogMessage() {
        return "データを初期化しています。しばらくお待ちください。";
    }

    /*** private ***/

    /**
     * SQLロードを行う。
     *
     * @throws IOException
     */
    private void setSql() throws IOException {

        // アセットファイルの取得
        AssetManager as = context.getResources().getAssets();

        if (isOnCreate) {
            // 新規DBの場合

            addSql(as, INSERT_DIR);

        } else {
            // アップグレードの場合

            for (int i = currentVer + 1; i <= newVer; i++) {
                // Example: with current version 3 and new version 5, the lines come from
                // sql/insert/4 and sql/insert/5. On creation only files directly in sql/insert are
                // read, because subdirectory names do not end in ".sql".
                String pass = INSERT_DIR + "/" + i;
                Log.d(DBInitializeTask.class.getSimpleName(), "sql pass=" + pass);
                addSql(as, pass);
            }
        }
        // 進捗バーの最大値をSQL件数に設定
        super.setHorizonalProgress(sqlList.size());
    }

    /**
     * 対象ディレクトリ内のsqlファイルを読み込み、行単位でリストに追加する
     *
     * @param as
     *            アセットファイルマネージャ
     * @param dir
     *            変更対象のsqlファイルが格納された対象ディレクトリ
     */
    private void addSql(AssetManager as, String dir) {
        String[] assetsFiles;
        try {
            // If listing fails, the failure is logged and the whole directory is skipped.
            assetsFiles = as.list(dir);
        } catch (IOException e) {
            Log.w(DBInitializeTask.class.getSimpleName(), "sql file path not found.", e);
            return;
        }

        // assetフォルダ内の.sqlファイル分のループを行う
        for (int i = 0; i < assetsFiles.length; i++) {
            // Files are processed in the order AssetManager.list returns them, and that order is
            // kept in sqlList.
            if (assetsFiles[i].endsWith(".sql")) {
                String[] sqlArray;
                // ファイルの読み込みと配列の作成
                try {
                    InputStream is = as.open(dir + "/" + assetsFiles[i]);
                    // Each line becomes its own entry, so a data statement must fit on one line;
                    // the pieces of a multi-line statement are run or skipped separately later on.
                    sqlArray = readFile(is).split("\n");
                } catch (IOException e) {
                    Log.w(DBInitializeTask.class.getSimpleName(), "sql file not found.", e);
                    continue;
                }
                // 配列からリストへ保持
                sqlList.addAll(Arrays.asList(sqlArray));
            }
        }
    }

    /**
     * テーブル作成を行う
     *
     * @throws AppException
     */
    private void cteateTable() throws AppException {
        Log.i(DBInitializeTask.class.getSimpleName(), "DB初期化処理実行");

        // テーブル作成処理を行う
        try {
            // DB作成SQL処理
            execSql(CREATE_DIR);
            // 初期SQL更新処理
            execSqlUpdate();
        } catch (IOException e) {
            throw new AppException(e);
        }
    }

    /**
     * 新しいバージョンのテーブルを作成する
     *
     * @throws AppException
     */
    private void upgreadTable() throws AppException {
        Log.i(DBInitializeTask.class.getSimpleName(), "DB更新処理実行");
        try {
            // テーブル作成処理を行う
            for (int i = currentVer + 1; i <= newVer; i++) {
                // Example: an upgrade from 3 to 5 runs the files in sql/create/4 and then those in
                // sql/create/5.
                execSql(CREATE_DIR + "/" + i);
            }
            // 初期SQL更新処理
            execSqlUpdate();
        } catch (IOException e) {
            throw new AppException(e);
        }
    }

    /**
     * 対象ディレクトリ内にあるSQLを実行する
     *
     * @param assetsDir
     *            変更対象のsqlファイルが格納された対象ディレクトリ
     * @throws IOException
     */
    private void execSql(String assetsDir) throws IOException {
        // アセット用のクラス
        AssetManager as = context.getResources().getAssets();
        String[] assetsFiles = null;

        try {
            assetsFiles = as.list(assetsDir);

            // assetフォルダ内の.sqlファイル分のループを行う
            for (int i = 0; i < assetsFiles.length; i++) {

                if (assetsFiles[i].endsWith(".sql")) {
                    // ファイルの読み込みとSQL実行
                    InputStream is = as.open(assetsDir + "/" + assetsFiles[i]);
                    String sql = readFile(is);
                    // The whole file content is passed to execSQL as a single string.
                    db.execSQL(sql);
                }
            }
        } catch (IOException e) {
            // A listing or read failure is printed and the remaining files of that directory are
            // skipped. It does not reach the caller, so the AppException wrapping in the callers
            // never sees it.
            e.printStackTrace();
        }
    }

    /**
     * SQL変更処理を行う
     *
     * @throws IOException
     */
    private void execSqlUpdate() throws IOException {
        // sqlリスト分のSQL実行処理
        for (String sqlstr : sqlList) {

            // INSERT or DELETE or ALTER or UPDATE処理
            if (sqlstr.startsWith("INSERT") || sqlstr.startsWith("DELETE") ||
                    sqlstr.startsWith("ALTER") || sqlstr.startsWith("UPDATE")) {
                // 文字列単位でのDB処理と結果テキストログ出力
                Log.i(DBInitializeTask.class.getSimpleName(), sqlstr);

                // SQL実行
                db.execSQL(sqlstr);
            }
            // One step is published for every line, run or skipped, so the progress bar reaches
            // the maximum of sqlList.size() that setSql set.
            publishProgress();
        }
    }

    /**
     * sqlファイル読み込み処理。
     *
     * @param is
     * @return
     * @throws IOException
     */
    private String readFile(InputStream is) throws IOException {
        BufferedReader br = null;
        // sqlが格納されたファイルを開く
        try {
            br = new BufferedReader(new InputStreamReader(is, "UTF8"));
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = br.readLine()) != null) {
                // readLine drops the line terminator and a plain "\n" is appended instead, so CRLF
                // files also split cleanly on "\n" in addSql.
                sb.append(str + "\n");
            }
            return sb.toString();
        } finally {
            if (br != null) {
                br.close();
            }
        }
    }
}
