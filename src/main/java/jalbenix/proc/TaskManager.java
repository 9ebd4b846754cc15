/*
 * Runs groups of AsyncTask-based tasks under a string key, with a limit on how many start at once,
 * and keeps all state in static maps shared by every caller. The expected order is initialize,
 * then putTask for each task, then execute to start up to maxConcurrency of them, then waitSync to
 * block until all are finished. Tasks report back through endTask or failedTask. Each report
 * records the outcome and starts one more queued task through executeNextTask. clear empties a
 * group and wakes any waiting thread.
 */
package jalbenix.proc;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import jalbenix.constant.Task;

/**
 * <pre>
 * タスク管理クラス
 * </pre>
 */
public class TaskManager {

	/** 処理タスクリスト */
	private static ConcurrentHashMap<String, ConcurrentLinkedQueue<TaskBase>> taskListMap = new ConcurrentHashMap<String, ConcurrentLinkedQueue<TaskBase>>();

	/** スレッド待機ロックオブジェクトMap */
	private static ConcurrentHashMap<String, Object> cmpletedAllTaskFlagMap = new ConcurrentHashMap<String, Object>();

	/** タスク数MAP */
	private static ConcurrentHashMap<String, Integer> allTaskCountMap = new ConcurrentHashMap<String, Integer>();

	/** プログレスバーMAP */
	private static ConcurrentHashMap<String, ProgressBar> pBarMap = new ConcurrentHashMap<String, ProgressBar>();

	/** 完了したタスク */
	private static ConcurrentHashMap<String, List<TaskBase>> cmpletedTaskListMap = new ConcurrentHashMap<String, List<TaskBase>>();

	/** 失敗したタスク */
	private static ConcurrentHashMap<String, List<TaskBase>> failedTaskListMap = new ConcurrentHashMap<String, List<TaskBase>>();

	/**
	 * <pre>
	 * 初期化
	 * </pre>
	 * 
	 * @param taskKey タスクキー
	 */
	public static void initialize(String taskKey) {
		// A repeated initialize keeps the existing queue and lock object but replaces the
		// completed and failed lists with new empty ones.
		taskListMap.putIfAbsent(taskKey, new ConcurrentLinkedQueue<TaskBase>());
		cmpletedAllTaskFlagMap.putIfAbsent(taskKey, new Object());
		cmpletedTaskListMap.put(taskKey, new ArrayList<TaskBase>());
		failedTaskListMap.put(taskKey, new ArrayList<TaskBase>());
	}

	/**
	 * <pre>
	 * タスク追加
	 * </pre>
	 * 
	 * @param taskKey タスクキー
	 * @param tsk 追加タスク
	 */
	public static void putTask(String taskKey, TaskBase tsk) {
		// putIfAbsent lets tasks be queued before initialize, but the lock and the result lists
		// still come only from initialize.
		taskListMap.putIfAbsent(taskKey, new ConcurrentLinkedQueue<TaskBase>());
		taskListMap.get(taskKey).offer(tsk);
	}

	/**
	 * <pre>
	 * タスク実行
	 * </pre>
	 * 
	 * @param taskKey
	 * @param maxConcurrency
	 * @param pBar
	 */
	public static void execute(String taskKey, int maxConcurrency, ProgressBar pBar) {

		// The total is fixed from the queue size at this moment, and tasks queued later, such as
		// retries, do not raise it.
		allTaskCountMap.put(taskKey, taskListMap.get(taskKey).size());
		pBarMap.put(taskKey, pBar);

		ConcurrentLinkedQueue<TaskBase> taskList = taskListMap.get(taskKey);
		// Starts at most maxConcurrency tasks, with a TASK_ADD_WAIT_TIME pause before each. For
		// example, 3 queued tasks and maxConcurrency 5 start three and stop on the fourth poll,
		// which returns null. The remaining tasks start one at a time as running tasks report
		// through endTask or failedTask.
		for (int i = 0; i < maxConcurrency; i++) {
			try {
				Thread.sleep(Task.TASK_ADD_WAIT_TIME);
			} catch (InterruptedException ex) {
				Log.e(TaskManager.class.getSimpleName(), "error occured.", ex);
			}
			TaskBase task = taskList.poll();
			// タスク数が同時実行数より少ない場合
			if (task == null) {
				break;
			}
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);
			Log.d(TaskManager.class.getSimpleName(), "execute task. task list count=" + taskList.size());
		}
	}

	/**
	 * <pre>
	 * タスク完了を同期方法で待機
	 * </pre>
	 * 
	 * @param taskKey
	 */
	public static void waitSync(String taskKey) {
		// initialize must have run for this key, because synchronizing on a null lock throws
		// NullPointerException. execute or clear must have set the total, or the unboxing in the
		// loop condition fails.
		Object lock = cmpletedAllTaskFlagMap.get(taskKey);
		// Waits only while tasks are left, so an empty list or a notify that came first does not
		// block the caller.
		synchronized (lock) {
			Log.i(TaskManager.class.getSimpleName(), "wait for all task complete...");
			try {
				// Keeps waiting while the queue has tasks or the recorded outcomes fall short of
				// the total. For example, a total of 5 with 4 completed, 1 failed and an empty
				// queue releases the caller.
				while (!taskListMap.get(taskKey).isEmpty() || cmpletedTaskListMap.get(taskKey).size()
						+ failedTaskListMap.get(taskKey).size() < allTaskCountMap.get(taskKey)) {
					lock.wait();
				}
				Log.d(TaskManager.class.getSimpleName(), "wake up from waiting for task.");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <pre>
	 * タスク失敗
	 * </pre>
	 * 
	 * @param taskKey
	 * @param task
	 */
	public static void failedTask(String taskKey, TaskBase task) {
		// A task that reports isFailed is recorded as failed. Otherwise its retry task is queued
		// without raising the total, so the retry's own outcome fills that slot in the count.
		if (task.isFailed()) {
			failedTaskListMap.get(taskKey).add(task);
		} else {
			putTask(taskKey, task.getRetryTask());
		}
		executeNextTask(taskKey);
	}

	/**
	 * <pre>
	 * 終了時処理
	 * </pre>
	 * 
	 * @param taskKey タスクキー
	 * @param task タスク
	 */
	public static void endTask(String taskKey, TaskBase task) {
		cmpletedTaskListMap.get(taskKey).add(task);
		ProgressBar pBar = pBarMap.get(taskKey);
		if (pBar != null) {
			// Only completed tasks advance the bar, by one each; failed tasks do not move it.
			pBar.setProgress(pBar.getProgress() + 1);
		}
		executeNextTask(taskKey);
	}

	/**
	 * <pre>
	 * 次のタスク実行
	 * </pre>
	 * 
	 * @param taskKey タスクキー
	 */
	private static void executeNextTask(String taskKey) {
		Object lock = cmpletedAllTaskFlagMap.get(taskKey);

		synchronized (lock) {

			// With no queue for the key, any waiting thread is woken so it can check its condition
			// again.
			if (!taskListMap.containsKey(taskKey)) {
				Log.d(TaskManager.class.getSimpleName(), "No task. task list count = " + taskListMap.size());
				lock.notifyAll();
			} else {

				ConcurrentLinkedQueue<TaskBase> taskList = taskListMap.get(taskKey);
				if (taskList.isEmpty()) {
					int failedCount = failedTaskListMap.get(taskKey).size();
					int completeCount = cmpletedTaskListMap.get(taskKey).size();

					// 未処理タスク無しの場合
					if (completeCount + failedCount >= allTaskCountMap.get(taskKey)) {
						Log.d(TaskManager.class.getSimpleName(), "all task completed.");
						lock.notifyAll();
					}
				} else {
					try {
						// Task starts are spaced by 500 ms, and the pause happens inside the
						// synchronized block on the key's lock.
						Thread.sleep(500);
					} catch (InterruptedException ex) {
						Log.e(TaskManager.class.getSimpleName(), "error occured.", ex);
					}
					TaskBase task = taskList.poll();
					Log.d(TaskManager.class.getSimpleName(), "Execute next task. task list count =" + taskList.size() + "/" + allTaskCountMap.get(taskKey));
					// execute may have started the last queued task during the pause.
					if (task != null) {
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);
					}
				}
			}
		}
	}

	/**
	 * <pre>
	 * クリア
	 * </pre>
	 * 
	 * @param taskKey
	 */
	public static void clear(String taskKey) {
		if (taskListMap.containsKey(taskKey)) {
			taskListMap.get(taskKey).clear();
			// Setting the total to 0 with an empty queue makes waitSync's loop condition false, so
			// the notifyAll below releases a waiting thread. Tasks already running are not stopped
			// and may still report afterwards.
			allTaskCountMap.put(taskKey, 0);
			cmpletedTaskListMap.get(taskKey).clear();
			failedTaskListMap.get(taskKey).clear();
			Object lock = cmpletedAllTaskFlagMap.get(taskKey);
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}
}
