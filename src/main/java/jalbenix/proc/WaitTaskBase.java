/*
 * Runs a subclass's execute() off the UI thread while a modal progress dialog blocks the screen.
 * The constructor builds the dialog, onPreExecute shows it, each publishProgress call moves it
 * forward by one, and both normal completion and cancellation dismiss it. Subclasses supply the
 * dialog text and the work. An AppException from the work is logged and turned into the result
 * "ng"; otherwise the result is "ok".
 */
package jalbenix.proc;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import jalbenix.exception.AppException;

/**
 * 待機AsyncTaskの基底クラス
 */
public abstract class WaitTaskBase extends AsyncTask<Object, Object, String> {

	/**
	 * 待機フォーム
	 */
	private ProgressDialog progressDialog;

	/**
	 * コンストラクタ。
	 */
	public WaitTaskBase(Context context) {
		// getDialogMessage is called here, before the subclass constructor body runs, so it must
		// not rely on fields that the subclass sets.
		this.progressDialog = new ProgressDialog(context);
	    progressDialog.setMessage(this.getDialogMessage());

	    // ProgressDialog の外をクリックした場合の処理
	    progressDialog.setCanceledOnTouchOutside(false);

	    // ProgressDialog のバックボタンを無効にする
	    progressDialog.setCancelable(false);
	}

	/**
	 * 進捗度の設定を行う。
	 * @param max 最大件数
	 */
	protected void setHorizonalProgress(int max) {
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.progressDialog.setMax(max);
	}

	/**
	 * 進捗度の更新を行う。
	 * 
	 * @param values UI更新用の値セット
	 */
    @Override
    protected void onProgressUpdate(Object... values) {
        // The published values are ignored and the bar just advances one step. A task that
        // publishes once per item therefore reaches the max given to setHorizonalProgress.
        this.progressDialog.setProgress(this.progressDialog.getProgress() + 1);
	}
	
	/**
	 * 対象処理前処理。
	 * タスク開始時に呼び出される。
	 */
	@Override
	protected void onPreExecute() {
		this.progressDialog.show();
		Log.d(WaitTaskBase.class.getSimpleName(), "start task.");
	}

	/**
	 * 中断時処理。
     * キャンセルタスク実行時に呼び出される。
	 */
	@Override
	protected void onCancelled(String value) {
		this.end();
	}

	/**
	 * 後処理。
	 * タスク終了時に呼び出される。
	 */
	@Override
	protected void onPostExecute(String value) {
		this.end();
	}

    /**
     * バックグランド実行メイン。
     * タスクにより異なる処理を実行する。
     * @param params 引数
     * @return 実行結果
     */
	@Override
	protected String doInBackground(Object... params) {
		try {
			this.execute();
		} catch(AppException e) {
			Log.e(WaitTaskBase.class.getSimpleName(), "error ocured at execute method.", e);
			// Only AppException is caught here. The returned string goes to onPostExecute, which
			// dismisses the dialog whatever the string is.
			return "ng";
		}
		return "ok";
	}
	
	/**
	 * 終了処理。
	 * 待機フォームを終了する。
	 */
	private void end() {
		if (progressDialog != null & progressDialog.isShowing()) {
			progressDialog.dismiss();
			Log.d(WaitTaskBase.class.getSimpleName(), "end task.");
		}
	}
    
    /**
     * バックグランド実行メイン。
     * タスクにより異なる処理を実行する。
     * 
     * @throws AppException 例外発生時にスローする。
     */
    protected abstract void execute() throws AppException;

    /**
     * ダイアログメッセージの取得。
     * ダイアログに表示するメッセージを返却する。
     * 
     * @return ダイアログメッセージ
     */
    protected abstract String getDialogMessage();
    
}
