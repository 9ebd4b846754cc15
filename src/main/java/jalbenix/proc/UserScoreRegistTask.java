package jalbenix.proc;

import android.widget.TextView;

import jalbenix.db.dao.MusicDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreLogDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.net.dto.HttpAccessDto;

/**
 * USER曲データ1件をDBに登録する。
 */
public class UserScoreRegistTask extends ScoreRegistTask {

	/**
	 * コンストラクタ。
	 * 
	 * @param taskKey タスクキー
	 * @param httpAccessDto アクセス対象情報
	 * @param dao APP用スコアDAO
	 * @param logDao APP用ログDAO
	 * @param musicDao 譜面情報DAO
	 * @param cardUserDto ユーザ情報
	 * @param date 最終更新日時
	 * @param txtVtxtLog ログ出力先オブジェクト
	 */
	public UserScoreRegistTask(String taskKey, HttpAccessDto httpAccessDto, ScoreDao dao, 
			ScoreLogDao logDao, MusicDao musicDao, CardUserDto cardUserDto, long date, TextView txtVtxtLog) {
		// Starts with a fail count of zero; retries pass their own count through the other
		// constructor.
		super(taskKey, httpAccessDto, dao, logDao, musicDao, cardUserDto, date, txtVtxtLog, 0);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param taskKey タスクキー
	 * @param httpAccessDto アクセス対象情報
	 * @param dao APP用スコアDAO
	 * @param logDao APP用ログDAO
	 * @param musicDao 譜面情報DAO
	 * @param cardUserDto ユーザ情報
	 * @param date 最終更新日時
	 * @param txtVtxtLog ログ出力先オブジェクト
	 * @param failCount 失敗回数
	 */
	public UserScoreRegistTask(String taskKey, HttpAccessDto httpAccessDto, ScoreDao dao, 
			ScoreLogDao logDao, MusicDao musicDao, CardUserDto cardUserDto, long date, TextView txtVtxtLog, int failCount) {
		super(taskKey, httpAccessDto, dao, logDao, musicDao, cardUserDto, date, txtVtxtLog, failCount);
	}

	/**
	 * Marks this task as registering the user's own scores rather than a rival's.
	 */
	@Override
	boolean isRival() {
		return false;
	}

	/**
	 * Rows from this task go to the SCORE table.
	 */
	@Override
	String getTableName() {
		return "SCORE";
	}

	@Override
	public TaskBase getRetryTask() {
		// The shared access DTO is cleared first so the retry does not see the previous attempt's
		// result.
		this.httpAccessDto.clearResult();
		// The fail count is passed through as is, so any increment must already have happened in
		// the base class.
		return new UserScoreRegistTask(this.taskKey, this.httpAccessDto, this.dao, 
				this.logDao, this.musicDao, this.cardUserDto, this.date, this.txtVtxtLog, this.failCount);
	}

}
