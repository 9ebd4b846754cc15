package jalbenix.proc;

import android.os.AsyncTask;

/**
 * <pre>
 * タスククラス基底
 * </pre>
 */
public abstract class TaskBase extends AsyncTask<Object, Object, String> {

	/** タスクキー取得 */
	public abstract String getTaskKey();

	/** 失敗状態 */
	public abstract boolean isFailed();

	/** リトライタスク取得 */
	public abstract TaskBase getRetryTask();
}
