package jalbenix.proc;

import android.content.Context;
import android.os.AsyncTask;

public class TaskExecuter {

	/** 実行中タスク */
	private EAAccessTaskBase eaAccessTask;

	/**
	 * <pre>
	 * タスク実行
	 * </pre>
	 * 
	 * @param context コンテキスト
	 * @param newTask 処理タスク
	 */
	public void execute(Context context, EAAccessTaskBase newTask) {
		// タスク処理中
		if (eaAccessTask != null) {
			// 未処理タスクリスト削除
			eaAccessTask.clear();
		}

		// Pending work on the replaced task is cleared, but that task is not cancelled; only the
		// newest task reference is kept.
		eaAccessTask = newTask;
		eaAccessTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
	}

	public EAAccessTaskBase getTask() {
		return eaAccessTask;
	}
}
