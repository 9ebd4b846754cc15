/*
 * Base for background tasks that talk to the site. doInBackground hands a fresh HttpAccessDto to
 * the subclass's execute, and onPostExecute reports the outcome in the on-screen log and
 * re-enables the import buttons. Subclasses send each request through access, which starts an
 * HttpAccessBase task and blocks the current thread, polling the DTO until it completes and
 * starting the request again after each timeout. Log text goes through LogData, so it builds up
 * across tasks.
 */
package jalbenix.proc;

import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import jalbenix.constant.Common;
import jalbenix.net.HttpAccessBase;
import jalbenix.net.dto.HttpAccessDto;
import jalbenix.proc.dto.EAAccessTaskDto;

public abstract class EAAccessTaskBase extends TaskBase {

    private boolean isFailed = false;
    private boolean isCanceled = false;
    private EAAccessTaskDto eAAccessTaskDto;
    private boolean isLogined = false;

    /**
     * コンストラクタ。DTOを保持する。
     *
     * @param eAAccessTaskDto
     */
    public EAAccessTaskBase(EAAccessTaskDto eAAccessTaskDto) {
        this.eAAccessTaskDto = eAAccessTaskDto;
    }

    @Override
    public boolean isFailed() {
        return isFailed;
    }

    @Override
    protected String doInBackground(Object... params) {
        HttpAccessDto httpAccessDto = new HttpAccessDto();

        String result = this.execute(httpAccessDto, params);

        // A null result from execute counts as success. The Integer 8 it publishes writes no text,
        // because onProgressUpdate shows only non-Integer values.
        if (result == null) {
            publishProgress(8);
            result = "ok";
        }
        return result;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(String result) {
        // Only the exact string "ng" counts as failure; any other result reports completion.
        if ("ng".equals(result)) {
            outputTxtView("eAMUSEMENT アクセス処理に失敗しました。");
        } else {
            outputTxtView("eAMUSEMENT アクセス処理が完了しました");
        }

        // The cancel and import buttons must be set in the DTO; only the fast-import button may be
        // null.
        eAAccessTaskDto.getButtonCancel().setEnabled(false);
        eAAccessTaskDto.getButtonImport().setEnabled(true);
        if (eAAccessTaskDto.getButtonImportFast() != null) {
            eAAccessTaskDto.getButtonImportFast().setEnabled(true);
        }
    }

    abstract String execute(HttpAccessDto httpAccessDto, Object... params);

    /*
     * (非 Javadoc)
     *
     * @see android.os.AsyncTask#onProgressUpdate(Progress[])
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        // String型
        if (!(values[0] instanceof Integer)) {
            outputTxtView((String) values[0]);
        }
    }

    /**
     * 取得処理をキャンセルする
     */
    public void cancelAll() {
        clear();
        outputTxtView("処理をキャンセルしました。");
    }

    public void clear() {
        // Only the flag is set here; subclasses read it through isCanceled and stop their own
        // work.
        isCanceled = true;
        // スレッドをClear(削除)する
        TaskManager.clear(getTaskKey());
    }

    /**
     * キャンセル済みか否かを取得する
     *
     * @return
     */
    boolean isCanceled() {
        return isCanceled;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * Getter.
     * 現在表示しているログテキストViewを返す
     *
     * @return logView
     */
    TextView getLogView() {
        return eAAccessTaskDto.getTextView();
    }

    /**
     * 画面のログテキストViewにログを出力するヘルパー。
     *
     * @param str
     *            文字列
     */
    void outputTxtView(String str) {
        // The newest message is put in front of the older ones with an HTML line break, and the
        // whole log is rendered again with Html.fromHtml.
        LogData.setScoreRegistLogText(str + "<br />" + LogData.getScoreRegistLogText());
        eAAccessTaskDto.getTextView().setText(Html.fromHtml(LogData.getScoreRegistLogText()));
    }

    /**
     * 各種httpDtoに基づいてhttpアクセスを行う
     *
     * @param httpAccess
     *            アクセス処理の実態
     * @param httpAccessDto
     *            アクセス処理の引数
     */
    void access(HttpAccessBase httpAccess, HttpAccessDto httpAccessDto) {
        // 非同期でアクセス実行
        httpAccess.execute(httpAccessDto);

        // Elapsed time is not measured. It is taken as SLEEP_TICK_TIME × sleepCount, and
        // sleepCount is reset for each new attempt.
        int retryCount = 0; // 再試行回数
        int maxTryCount = Common.MAX_RETRY_COUNT; // 最大再試行回数

        // スリープ繰り返し回数
        int sleepCount = 1;
        // アクセス結果を取得できるまでスリープする
        while (!(httpAccessDto.isComplete())) {

            Log.d(EAAccessTaskBase.class.getSimpleName(),
                    "wait for http access response..." + (Common.SLEEP_TICK_TIME * sleepCount) + "ms");
            try {
                // An interrupt is only printed, and polling goes on.
                Thread.sleep(Common.SLEEP_TICK_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 待ち時間が60秒に達した場合、HTTPタイムアウトと判断して再アクセス処理を行う
            if (Common.MAX_WAIT_TIME <= (Common.SLEEP_TICK_TIME * sleepCount)) {
                Log.w(EAAccessTaskBase.class.getSimpleName(),
                        "HTTP access timeout. url=" + httpAccessDto.getUrl());
                retryCount++;
                // retryCount counts timeouts. With MAX_RETRY_COUNT 3, the first and second
                // timeouts each send the request again and the third marks the DTO failed, so the
                // request is sent 3 times in total. setFailed makes isComplete true, which ends
                // the loop.
                if (retryCount >= maxTryCount) {
                    Log.e(EAAccessTaskBase.class.getSimpleName(),
                            "HTTP access retry over. retryCount=" + retryCount);
                    httpAccessDto.setFailed();
                    sleepCount++;
                    continue;
                }
                Log.w(EAAccessTaskBase.class.getSimpleName(),
                        "HTTP access retry. retryCount=" + retryCount);
                // AsyncTask allows execute() only once per instance, so a new task of the same
                // kind sends the request again.
                try {
                    // The HttpAccessBase subclass needs a no-argument constructor; a reflection
                    // failure becomes an IllegalStateException.
                    httpAccess = httpAccess.getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // The same DTO is used again. The earlier task that timed out is not stopped, so
                // whichever task finishes first sets the result.
                httpAccess.execute(httpAccessDto);
                sleepCount = 1;
            } else {
                sleepCount++;
            }
        }
    }
}
