/*
 * Checks whether the current web session is still logged in. execute fetches the top page and then
 * the status page, reads the status page as a DOM, and records the outcome through setLogined.
 * Either access failure logs an error, publishes 8 as progress and returns "ng"; a missing session
 * still returns "ok". The constructor clears the score registration log text, and getRetryTask
 * builds a fresh task from the same DTO.
 */
package jalbenix.proc;

import android.util.Log;

import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;

import jalbenix.constant.EAInformation;
import jalbenix.html.LoginAnalyzeUtil;
import jalbenix.net.HttpAccessCore;
import jalbenix.net.HttpAccessGet;
import jalbenix.net.dto.HttpAccessDto;
import jalbenix.proc.dto.EAAccessTaskDto;

/**
 * ログインチェック用Task<br/>
 * EAMUSEMENTへアクセスし、ログインセッションが有効かチェックする。<br/>
 * ログインセッションがない場合、未ログイン状態とする。
 */
public class LoginCheckTask extends EAAccessTaskBase{

    /** EAアクセス用Task引数DTO */
    EAAccessTaskDto eAAccessTaskDto;

    /**
     * コンストラクタ
     * @param eAAccessTaskDto EAアクセス用Task引数DTO
     */
    public LoginCheckTask(EAAccessTaskDto eAAccessTaskDto){
        super(eAAccessTaskDto);

        // Kept so that getRetryTask can build a new task with the same arguments.
        this.eAAccessTaskDto = eAAccessTaskDto;

        //スコア登録ログの初期化
        LogData.setScoreRegistLogText("");
    }

    /**
     * ログイン用スレッド実行処理
     * @param args スレッド引数
     * @return 処理結果
     */
    @Override
    protected String doInBackground(Object... args) {
        return super.doInBackground(args);
    }

    /**
     * 処理実体
     * @param httpAccess アクセス用汎用クラス
     * @param args 第0引数：処理対象のActivity
     * @return 処理結果 【ok：正常】【ng：異常】
     */
    @Override
    String execute(HttpAccessDto httpAccess, Object... args) {

        //開始をログに出力。
        publishProgress("eAMUSEMENT アクセス処理を開始します。");

        //EAMUSEMENTトップ画面へアクセス
        httpAccess.setUrl(EAInformation.URL_LOGIN);
        // The top page is only checked for success, so no DOM is built for it; only the status
        // page below is read as a DOM.
        httpAccess.setEnableDomConvert(false);

        access(new HttpAccessGet(), httpAccess);

        //正常アクセスできない場合、エラーログを出力して処理終了する。
        if(!httpAccess.isSuccess()){
            Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd Top page Access.");

            // A failed top page access stops the task here, before the status page is requested.
            publishProgress(8);
            return "ng";
        }else{
            publishProgress("eAMUSEMENT アクセス成功");
        }

        //ステータスページにアクセス
        //(ログインセッションチェックも兼ねる。)
        HttpAccessDto statusAccess = HttpAccessCore.getHttpAccessDto();

        statusAccess.setUrl(EAInformation.URL_STAUS);
        access(new HttpAccessGet(), statusAccess);
        if(!statusAccess.isSuccess()){
            Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd Status page Access.");

            publishProgress(8);
            return "ng";
        }

        // hasLoginSession decides from this Document whether the session is still valid.
        DOMResult result = statusAccess.getDomResult();
        Document doc = (Document)result.getNode();

        if(!LoginAnalyzeUtil.hasLoginSession(doc)){
            //ログインセッションがない場合

            publishProgress("ログインセッションを再取得します");
            setLogined(false);
        }else{
            //ログインセッションがある場合

            publishProgress("ログインセッション継続中");
            setLogined(true);
        }

        // A missing session is not a failure: the task still returns "ok", and only the flag set
        // through setLogined tells callers to log in again.
        return "ok";
    }

    /**
     * ログイン処理
     * @return 処理結果 【true：成功】【false：失敗】
     */
    private boolean login(){

        HttpAccessDto httpAccess = new HttpAccessDto();

        return true;
    }

    /**
     * 処理終了時の処理（何もしない）
     * @param result 処理結果
     */
    @Override
    protected void onPostExecute(String result) {

    }


    @Override
    protected void onProgressUpdate(Object... args){
        super.onProgressUpdate(args);
    }


    /**
     * Task固有のタスクキー
     */
    @Override
    public String getTaskKey(){
        return "IMPORT_RIVAL_LIST";
    }

    /**
     * リトライ実行時にリトライ用Taskのインスタンスを返す。
     * @return リトライ用インスタンス
     */
    @Override
    public TaskBase getRetryTask() {
        // Reuses the stored DTO, so a retry repeats the same check.
        return new LoginCheckTask(eAAccessTaskDto);
    }
}
