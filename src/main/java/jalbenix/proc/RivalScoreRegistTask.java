package jalbenix.proc;

import android.widget.TextView;

import jalbenix.db.dao.MusicDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreLogDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.net.dto.HttpAccessDto;

/**
 * Same score import as ScoreRegistTask, but flagged as a rival import and writing to RIVAL_SCORE.
 */
public class RivalScoreRegistTask extends ScoreRegistTask {

	/**
	 * @param taskKey
	 * @param httpAccessDto
	 * @param dao
	 * @param logDao
	 * @param musicDao
	 * @param cardUserDto
	 * @param date
	 * @param errorText エラーを出力するテキストエリア
	 */
	public RivalScoreRegistTask(String taskKey, HttpAccessDto httpAccessDto, ScoreDao dao, ScoreLogDao logDao, MusicDao musicDao, CardUserDto cardUserDto, long date, TextView errorText) {
		// A new task starts with a fail count of zero.
		super(taskKey, httpAccessDto, dao, logDao, musicDao, cardUserDto, date, errorText, 0);
	}

	/**
	 * @param taskKey
	 * @param httpAccessDto
	 * @param dao
	 * @param logDao
	 * @param musicDao
	 * @param cardUserDto
	 * @param date
	 * @param errorText エラーを出力するテキストエリア
	 * @param failCount
	 */
	public RivalScoreRegistTask(String taskKey, HttpAccessDto httpAccessDto, ScoreDao dao, ScoreLogDao logDao, MusicDao musicDao, CardUserDto cardUserDto, long date, TextView errorText, int failCount) {
		// failCount is passed on so that retries keep counting from the earlier attempts.
		super(taskKey, httpAccessDto, dao, logDao, musicDao, cardUserDto, date, errorText, failCount);
	}

	/**
	 * リトライタスクを返す
	 */
	@Override
	public TaskBase getRetryTask() {
		// The old response is cleared before the retry so the new task does not read the failed
		// result.
		httpAccessDto.clearResult();
		return new RivalScoreRegistTask(taskKey, httpAccessDto, dao, logDao, musicDao, cardUserDto, date, txtVtxtLog, failCount);
	}

	/**
	 * ライバルのスコアを登録するタスクであることを示す
	 */
	@Override
	boolean isRival() {
		return true;
	}

	@Override
	String getTableName() {
		return "RIVAL_SCORE";
	}
}
