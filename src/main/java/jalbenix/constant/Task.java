/*
 * Constants for background tasks: four string keys naming task kinds, a concurrency cap of 3, and
 * two delays given in milliseconds.
 */
package jalbenix.constant;

public class Task {

	public final static String KEY_IMPORT_RIVAL_LIST  = "IMPORT_RIVAL_LIST";
	public final static String KEY_IMPORT_SCORE_RIVAL = "IMPORT_SCORE_RIVAL";
	public final static String KEY_IMPORT_SCORE_USER  = "IMPORT_SCORE_USER";
	public final static String KEY_CLEARLAMP_ANMATION = "CLEARLAMP_ANMATION";

	public final static int MAX_CONCURR_EAACCESS_USER = 3;

	/** 最初のタスク実行から待ち時間(ms) */
	public final static long TASK_ADD_WAIT_TIME = 500;

	/** タスク実行間の待ち時間(ms) */
	public final static long TASK_EXECUTE_NEXT_INTERVAL = 300;

}
