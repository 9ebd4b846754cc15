/*
 * Runs one HTTP access on an AsyncTask worker thread, leaving the request itself to a subclass's
 * access method, which gets the first DTO passed to execute. doInBackground turns the outcome into
 * Common.RESULT_OK or Common.RESULT_NG, and onPostExecute only logs that the task ended.
 */
package jalbenix.net;

import android.os.AsyncTask;
import android.util.Log;

import jalbenix.constant.Common;
import jalbenix.net.dto.HttpAccessDto;

/**
 * 概要 :　URLを指定してhttpアクセスを行う。
 */
public abstract class HttpAccessBase extends AsyncTask<HttpAccessDto, Void, String> {

    /*
     * (非 Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(String result) {
        // スレッド終了時に呼び出される処理。ログの出力のみ。
        Log.d(HttpAccessBase.class.getSimpleName(), "END TASK");
    }

    /*
     * (非 Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected String doInBackground(HttpAccessDto... dtoArray) {
        Log.d(HttpAccessBase.class.getSimpleName(), "Start http access.");
        String result = null;
        try {
            // Only the first DTO is used. An empty argument array throws inside the try, so, like
            // any exception from access, it produces RESULT_NG.
            this.access(dtoArray[0]);
            result = Common.RESULT_OK;
        } catch (Exception e) {
            e.printStackTrace();
            result = Common.RESULT_NG;
        }
        return result;
    }

    /**
     * アクセス情報に基づいてhttpアクセスを行う
     *
     * @param httpAccessDto
     *            アクセス情報
     */
    abstract void access(HttpAccessDto httpAccessDto) throws Exception;

}
