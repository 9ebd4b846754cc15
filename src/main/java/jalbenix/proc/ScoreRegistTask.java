/*
 * Downloads one song's score page through an HTTP GET task, reads six chart results out of the
 * parsed DOM, and stores them in a score table and a score-log table capped at twenty entries per
 * chart. Each song change is also written to a shared on-screen log. doInBackground waits for the
 * shared httpAccessDto to report completion, then calls regist, which runs updateScoreLog for
 * every chart before saving the scores. onPostExecute passes "ok" or "ng" to TaskManager, and
 * isFailed compares the failCount raised on each failure against the retry limit. Subclasses
 * decide between own and rival pages through isRival and name the score table through
 * getTableName; the two page kinds are read at different div positions.
 */
package jalbenix.proc;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import jalbenix.constant.Common;
import jalbenix.constant.HtmlContents;
import jalbenix.db.dao.MusicDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreLogDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.db.dto.ScoreLogDto;
import jalbenix.exception.AnalyzeException;
import jalbenix.exception.AppException;
import jalbenix.html.ScoreAnalyzeUtil;
import jalbenix.net.HttpAccessBase;
import jalbenix.net.HttpAccessGet;
import jalbenix.net.dto.HttpAccessDto;
import jalbenix.util.ViewUtil;
import jalbenix.view.dto.UpdateCheckDto;

/**
 * スコア登録タスククラス。
 */
public abstract class ScoreRegistTask extends TaskBase {

	/** スコアログ最大世代数 */
	private static final int SCORE_LOG_MAX_NO = 20;

	/** ログ更新時の最大文字数 */
	private static final int LOG_MAX_LENGTH = 15000;

	/** リトライ回数 */
	protected int failCount = 0;

	/** リトライ最大回数 */
	private int failMaxCount = Common.MAX_RETRY_COUNT;

	/** ログ表示TextView */
	protected TextView txtVtxtLog = null;

	/** タスクキー */
	protected String taskKey = null;

	/** HTTPアクセスDTO */
	protected HttpAccessDto httpAccessDto = null;

	/** スコアDAO */
	protected ScoreDao dao = null;

	/** スコアログDAO */
	protected ScoreLogDao logDao = null;

	/** 楽曲マスタDAO */
	protected MusicDao musicDao = null;

	/** カードユーザDTO */
	protected CardUserDto cardUserDto = null;

	/** 取り込み日付 */
	protected long date = 0;

	/**
	 * スコア登録タスク。
	 * 
	 * @param taskKey タスクキー
	 * @param httpAccessDto httpアクセス用DTO
	 * @param dao スコアDAO
	 * @param logDao スコアログDAO
	 * @param musicDao 楽曲マスタDAO
	 * @param cardUserDto カードユーザ情報
	 * @param date アクセス日付
	 * @param txtVtxtLog ログ表示TextView
	 * @param failCount 失敗回数
	 */
	public ScoreRegistTask(
			String taskKey,
			HttpAccessDto httpAccessDto,
			ScoreDao dao,
			ScoreLogDao logDao,
			MusicDao musicDao,
			CardUserDto cardUserDto,
			long date,
			TextView txtVtxtLog,
			int failCount) {
		this.taskKey = taskKey;
		this.httpAccessDto = httpAccessDto;
		this.dao = dao;
		this.logDao = logDao;
		this.musicDao = musicDao;
		this.cardUserDto = cardUserDto;
		this.date = date;
		this.txtVtxtLog = txtVtxtLog;
		// failCount comes from the caller instead of starting at zero, so a task built with an
		// earlier count keeps counting toward failMaxCount; e.g. passing 2 means one more "ng" in
		// onPostExecute makes it 3.
		this.failCount = failCount;
	}

	/* (非 Javadoc)
	 * AsyncTaskの終了時処理。
	 *
	 * スレッドを終了させる。
	 * 
	 * @param result ok/ng
	 * @see android.os.AsyncTask
	 */
	@Override
	protected void onPostExecute(String result) {
		// Receives the string doInBackground returned; only the exact value "ok" counts as
		// success, and any other value goes to the failure path.
		Log.d(
			ScoreRegistTask.class.getSimpleName(),
			"Task end. result=" + result);
		if ("ok".equals(result)) {
			TaskManager.endTask(taskKey, this);
		} else {
			// Raised before failedTask so that the count isFailed compares with failMaxCount
			// includes this failure; after the rival analyze case in doInBackground it ends one
			// above the limit, which still satisfies the >= test.
			failCount++;
			TaskManager.failedTask(taskKey, this);
		}
	}

	/* (非 Javadoc)
	 * HTTPアクセス
	 */
	@Override
	protected String doInBackground(Object... params) {
		try {
			Log.d(ScoreRegistTask.class.getSimpleName(), "Start task.");

			// Started on THREAD_POOL_EXECUTOR so it runs on a separate pool thread while this
			// task's own thread blocks in the polling loop below; its outcome is read only through
			// the shared httpAccessDto.
			HttpAccessBase httpAccess = new HttpAccessGet();
			httpAccess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					this.httpAccessDto);

			// loopIdx is the number of sleeps plus one: after n sleeps it holds n+1, so the log
			// line shows the total wait after the coming sleep and the timeout test uses loopIdx -
			// 1 to get the n ticks already slept.
			int loopIdx = 1;
			while (true != this.httpAccessDto.isComplete()) {
				Log.d(ScoreRegistTask.class.getSimpleName(),
					"waiting..." + Common.SLEEP_TICK_TIME * loopIdx + "ms.");
				try {
					Thread.sleep(Common.SLEEP_TICK_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// An interrupt ends the task as a failure without publishing a retry notice.
					return "ng";
				}
				loopIdx++;

				// Times out once the slept time reaches MAX_WAIT_TIME_SCORE; e.g. if that limit
				// were exactly five ticks, this test would first pass right after the fifth sleep.
				if (Common.MAX_WAIT_TIME_SCORE <= (Common.SLEEP_TICK_TIME * (loopIdx - 1))) {
					Log.w(ScoreRegistTask.class.getSimpleName(), 
						"Error occured HTTP Access timeout. url=" + 
						this.httpAccessDto.getUrl());
					// The retry notice appears only when the increment in onPostExecute will still
					// leave failCount below failMaxCount; at the limit, isFailed publishes its own
					// retry-over message instead.
					if (failCount + 1 < failMaxCount) {
						publishProgress(
							"サーバ接続がタイムアウトしたためリトライします。");
					}
					return "ng";
				}
			}

			try {
				// regist does the parsing, the music master lookup and all database writes; the
				// returned song ID is used here only for logging.
				String musicId = regist(getTableName());

				Log.d(ScoreRegistTask.class.getSimpleName(),
					 "score reigis end. musicId=" + musicId);
				return "ok";
			} catch (NullPointerException  e) {
				publishProgress("楽曲データの取得に失敗しました。");
				Log.e(ScoreRegistTask.class.getSimpleName(),
					"error occured.", e);
				return "ng";
			} catch (AnalyzeException e) {
				Log.w(ScoreRegistTask.class.getSimpleName(),
					"error occured.", e);
				if (isRival()) {
					Log.w(RivalImportTask.class.getSimpleName(),
						"rival score analyze failed.", e);
					publishProgress(
						"楽曲データの取得に失敗しました。" +
						" ライバルリストを更新後、もう一度実行してください。");
					// Setting failCount to the limit makes isFailed return true after
					// onPostExecute increments it, so an unparseable rival page is not retried;
					// for own scores an AnalyzeException stays retryable.
					failCount = failMaxCount;
				}
				return "ng";
			} catch (AppException e) {
				Log.e(ScoreRegistTask.class.getSimpleName(),
					"error occured.", e);
				return "ng";
			}
		} catch (Throwable e) {
			Log.e(ScoreRegistTask.class.getSimpleName(),
				"error occured.", e);
			return "ng";
		}
	}

	/* (非 Javadoc)
	 * テキストViewの表示タスク
	 * 
	 * @param values 更新情報リスト
	 * @see android.os.AsyncTask
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		// The argument count picks the log format: seven values are a song name followed by six
		// UpdateCheckDto in regist's order SP normal, hyper, another, DP normal, hyper, another;
		// two values are a song name and a DJ name; any other count prints values[0] alone.
		// values[0] must be a String in every form.
		String musicName = (String) values[0];

		// ログ編集
		if (values.length == 7) {
			// スコア更新時ログ
			StringBuilder sb = new StringBuilder(
					setTextColor(" <b>" + musicName + "</b>", "#CCCCFF"));
			// update records whether a tag has been written, so "update!" or "new!" appears at
			// most once per line and "no update." only when neither was written.
			boolean update = false;

			for (int i = 1; i <= 6; i++) {
				UpdateCheckDto updateCheckDto = (UpdateCheckDto) values[i];
				if (updateCheckDto.isUpddate()) {
					if (!update) {
						sb.append(" " + setTextColor("update!", "red") + " ");
						update = true;
					}

					String musicDifficultyType =
							updateCheckDto.getMusicDifficultyType();
					String musicDifficultyTypeName =
							ViewUtil.getMusicDifficultyTypeShortName(musicDifficultyType);

					// regist gives all three charts of a play side the same play count, so showing
					// it only on the 01 and 11 charts prints each side's change once; only the
					// first two characters of the short name label it.
					if (updateCheckDto.isUpdatePlayCount() &&
						("01".equals(musicDifficultyType) || "11".equals(musicDifficultyType))) {
						// プレー回数はSP/DPそれぞれのNORMAL譜面でのみ表示
						sb.append(musicDifficultyTypeName.substring(0, 2));
						sb.append("[" + updateCheckDto.getPlayCountText() + "] ");
					}

					// The chart's short name is written once as a prefix when any of the four
					// score fields changed, and each changed field then follows in brackets.
					if (updateCheckDto.isUpdateClearLamp() ||
						updateCheckDto.isUpdateExScore() ||
						updateCheckDto.isUpdateDjLevel() ||
						updateCheckDto.isUpdateMissCount()) {
						sb.append(musicDifficultyTypeName);
					}

					if (updateCheckDto.isUpdateClearLamp()) {
						sb.append("[" + updateCheckDto.getClearLampText() + "]");
					}
					if (updateCheckDto.isUpdateExScore()) {
						sb.append("[" + updateCheckDto.getExScoreText() + "]");
					}
					if (updateCheckDto.isUpdateDjLevel()) {
						sb.append("[" + updateCheckDto.getDjLevelText() + "]");
					}
					if (updateCheckDto.isUpdateMissCount()) {
						sb.append("[" + updateCheckDto.getMissCountText() + "] ");
					}
				} else if (updateCheckDto.isNew() && !update){
					sb.append(" " + setTextColor("new!", "red") + " ");
					update = true;
				}
			}

			if (!update) {
				sb.append(" " + setTextColor("no update.", "#999999") + " ");
			}

			outputTxtView(sb.toString());
		} else if (values.length == 2) {
			// ライバルスコア取込時のログ
			String djName = (String) values[1];
			outputTxtView(musicName + "　[DJ NAME:" + djName + "]");
		} else {
			// エラー時ログ
			outputTxtView(musicName);
		}
	}

	/**
	 * ログ表示を更新
	 * 
	 * @param str 表示文字列
	 */
	private void outputTxtView(String str) {
		// The newest entry goes first and the earlier text kept by LogData follows, so the log
		// reads newest to oldest and carries over between task instances.
		String logText = str + "<br />" + LogData.getScoreRegistLogText();
		// Keeps the first LOG_MAX_LENGTH characters, which drops the oldest end; e.g. a
		// 15030-character log is cut to 15000, losing its last 30 characters.
		if (logText.length() >= LOG_MAX_LENGTH) {
			logText = logText.substring(0, LOG_MAX_LENGTH);
		}

		LogData.setScoreRegistLogText(logText);
		// Touching the TextView works here because the only caller, onProgressUpdate, runs on the
		// UI thread.
		txtVtxtLog.setText(Html.fromHtml(logText));
	}

	/* (非 Javadoc)
	 * HTTPアクセス失敗確認
	 * 
	 * @return true:リトライ回数オーバー/false:リトライ可能
	 */
	@Override
	public boolean isFailed() {
		// Returns true once failCount has reached failMaxCount; the retry-over message then
		// reaches the log through the single-value branch of onProgressUpdate.
		boolean determination = false;
		Log.d(ScoreRegistTask.class.getSimpleName(), 
			"retry count=" + failCount + "/" + failMaxCount);
		if (failCount >= failMaxCount) {
			Log.w(ScoreRegistTask.class.getSimpleName(),
 				"access retry count over. param=" + 
 				httpAccessDto.getGetParameter());
			publishProgress(
				"接続がリトライオーバーしました。" +
				"サーバが混み合っている可能性があります。" +
				"しばらく待ってからもう一度実行してください。");
			determination = true;
		}

		return determination;
	}

	/* (非 Javadoc)
	 * タスクキー取得
	 * 
	 * @return タスクキー
	 */
	@Override
	public String getTaskKey() {
		return this.taskKey;
	}

	/**
	 * htmlドキュメントを解析しスコアデータを取得し登録する。
	 * 
	 * @param tableName テーブル
	 * @return 楽曲ID
	 * @throws AppException エラー情報
	 * @throws AnalyzeException エラー情報
	 */
	private String regist(String tableName)
			throws AppException, AnalyzeException {
		// スコアデータ
		ScoreDto spNormaldto   = 
			new ScoreDto(cardUserDto.iidxId, "01", this.date);
		// One DTO per chart, keyed by the card user's ID, a difficulty code (01 to 03 for SP, 11
		// to 13 for DP, where onProgressUpdate treats 01 and 11 as the NORMAL charts) and the
		// import date.
		ScoreDto spHyperdto    = 
			new ScoreDto(cardUserDto.iidxId, "02", this.date);
		ScoreDto spAnotherdto  = 
			new ScoreDto(cardUserDto.iidxId, "03", this.date);
		ScoreDto dpNormaldto   = 
			new ScoreDto(cardUserDto.iidxId, "11", this.date);
		ScoreDto dpHyperdto    = 
			new ScoreDto(cardUserDto.iidxId, "12", this.date);
		ScoreDto dpAnotherdto  = 
			new ScoreDto(cardUserDto.iidxId, "13", this.date);

		// doInBackground calls regist only after httpAccessDto reports completion; every later
		// field read indexes into this single ordered list of all divs in the page.
		Document docScore = (Document) httpAccessDto.getDomResult().getNode();
		NodeList divNodeList = docScore.getElementsByTagName(HtmlContents.TAG_DIV);
		// sp_table
		docScore.getElementById("sp_table");

		// 楽曲情報
		String musicNameInfo = "";
		// Takes the text of the first div whose class equals CLASS_MUSICINFO; if there is none the
		// string stays empty and the check below rejects it.
		for (int i = 0 ; i < divNodeList.getLength(); i++) {
			Element targetElement = (Element) divNodeList.item(i);
			String _class = targetElement.getAttribute(HtmlContents.ATTR_CLASS);
			if (HtmlContents.CLASS_MUSICINFO.equals(_class)) {
				musicNameInfo = targetElement.getTextContent();
				break;
			}
		}
		
		// The info text must split into at least two parts on REPLACE_STRING, or the page counts
		// as unparseable; for rivals the resulting AnalyzeException stops retries in
		// doInBackground.
		if (null == musicNameInfo ||
			musicNameInfo.split(HtmlContents.REPLACE_STRING).length <= 1) {
			throw new AnalyzeException(
				"music info element not found. Parameter=" + 
				httpAccessDto.getGetParameter());
		}

		String musicName = ScoreAnalyzeUtil.getMusicName(musicNameInfo);

		// 楽曲マスタから楽曲IDとバージョンIDを取得
		SQLiteCursor cur = musicDao.findMusicIdFromName(musicName);
		String musicId = null;
		String versionId = null;
		// If the name matches several master rows, the last row read wins; with no rows musicId
		// stays null and the song is reported as unsupported.
		while (cur.moveToNext()) {
			musicId =
					cur.getString(cur.getColumnIndex("MUSIC_ID"));
			versionId =
					cur.getString(cur.getColumnIndex("VERSION_ID"));
		}
		cur.close();

		if (null == musicId) {
			// 該当の楽曲が存在しない場合
			Log.e(ScoreRegistTask.class.getSimpleName(),
				"曲名が楽曲マスタに存在しません。　musicName=" + musicName);
			publishProgress(musicName + "は未対応の楽曲です");
			throw new AppException(
				"not exist music name　musicName=" + musicName);
		}

		// All six charts share the song and version found in the master.
		spNormaldto.musicId = musicId;
		spHyperdto.musicId = musicId;
		spAnotherdto.musicId = musicId;
		dpNormaldto.musicId = musicId;
		dpHyperdto.musicId = musicId;
		dpAnotherdto.musicId = musicId;

		spNormaldto.versionId = versionId;
		spHyperdto.versionId = versionId;
		spAnotherdto.versionId = versionId;
		dpNormaldto.versionId = versionId;
		dpHyperdto.versionId = versionId;
		dpAnotherdto.versionId = versionId;

		// プレー回数
		int spPlayCount = 0;
		// Rival pages are not read for play counts, so rival DTOs store 0 on both sides; index 0
		// reads the SP count and index 1 the DP count.
		if (!isRival()) {
			spPlayCount = ScoreAnalyzeUtil.getPlayCount(docScore, 0);
		}
		spNormaldto.playCont = spPlayCount;
		spHyperdto.playCont = spPlayCount;
		spAnotherdto.playCont = spPlayCount;
		int dpPlayCount = 0;
		if (!isRival()) {
			dpPlayCount = ScoreAnalyzeUtil.getPlayCount(docScore, 1);
		}
		dpNormaldto.playCont = dpPlayCount;
		dpHyperdto.playCont = dpPlayCount;
		dpAnotherdto.playCont = dpPlayCount;

		// Own pages are read at fixed div positions: for each field the three charts sit in
		// consecutive divs, e.g. SP clear lamps at 9, 10 and 11, and every DP position is its SP
		// position plus 22 (lamps 31 to 33), so a layout change means moving these numbers
		// together.
		if (!isRival()) {
			// CLEAR LAMP
			spNormaldto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 9);
			spHyperdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 10);
			spAnotherdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 11);
			// DJ LEVEL
			spNormaldto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 14);
			spHyperdto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 15);
			spAnotherdto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 16);
			// SCORE関連
			ScoreAnalyzeUtil.setExScore(spNormaldto, divNodeList, 19);
			ScoreAnalyzeUtil.setExScore(spHyperdto, divNodeList, 20);
			ScoreAnalyzeUtil.setExScore(spAnotherdto, divNodeList, 21);
			// MISS COUNT
			spNormaldto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 24);
			spHyperdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 25);
			spAnotherdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 26);

			// CLEAR LAMP
			dpNormaldto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 31);
			dpHyperdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 32);
			dpAnotherdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 33);
			// DJ LEVEL
			dpNormaldto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 36);
			dpHyperdto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 37);
			dpAnotherdto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 38);
			// SCORE関連
			ScoreAnalyzeUtil.setExScore(dpNormaldto, divNodeList, 41);
			ScoreAnalyzeUtil.setExScore(dpHyperdto, divNodeList, 42);
			ScoreAnalyzeUtil.setExScore(dpAnotherdto, divNodeList, 43);
			// MISS COUNT
			dpNormaldto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 46);
			dpHyperdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 47);
			dpAnotherdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 48);
		} else {
			// CLEAR LAMP
			spNormaldto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 15);
			// Rival pages use another layout: field groups start 11 divs apart (lamps 15, DJ level
			// 26, score 37, miss 48), DP positions are SP plus 46, and DP DJ levels use
			// getDjLevelFromSrc instead of getDjLevel.
			spHyperdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 16);
			spAnotherdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 17);
			// DJ LEVEL
			spNormaldto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 26);
			spHyperdto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 27);
			spAnotherdto.djLevel =
				ScoreAnalyzeUtil.getDjLevel(divNodeList, 28);
			// SCORE関連
			ScoreAnalyzeUtil.setExScore(spNormaldto, divNodeList, 37);
			ScoreAnalyzeUtil.setExScore(spHyperdto, divNodeList, 38);
			ScoreAnalyzeUtil.setExScore(spAnotherdto, divNodeList, 39);
			// MISS COUNT
			spNormaldto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 48);
			spHyperdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 49);
			spAnotherdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 50);

			// CLEAR LAMP
			dpNormaldto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 61);
			dpHyperdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 62);
			dpAnotherdto.clearLamp =
				ScoreAnalyzeUtil.getClearLamp(divNodeList, 63);
			// DJ LEVEL
			dpNormaldto.djLevel =
				ScoreAnalyzeUtil.getDjLevelFromSrc(divNodeList, 72);
			dpHyperdto.djLevel =
				ScoreAnalyzeUtil.getDjLevelFromSrc(divNodeList, 73);
			dpAnotherdto.djLevel =
				ScoreAnalyzeUtil.getDjLevelFromSrc(divNodeList, 74);
			// SCORE関連
			ScoreAnalyzeUtil.setExScore(dpNormaldto, divNodeList, 83);
			ScoreAnalyzeUtil.setExScore(dpHyperdto, divNodeList, 84);
			ScoreAnalyzeUtil.setExScore(dpAnotherdto, divNodeList, 85);
			// MISS COUNT
			dpNormaldto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 94);
			dpHyperdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 95);
			dpAnotherdto.missCount =
				ScoreAnalyzeUtil.getMissCount(divNodeList, 96);
		}

		// スコアログ更新・更新チェック
		UpdateCheckDto updateCheckSpNormalDto = updateScoreLog(spNormaldto, tableName);
		UpdateCheckDto updateCheckSpHyperDto = updateScoreLog(spHyperdto, tableName);
		UpdateCheckDto updateCheckSpAnotherDto = updateScoreLog(spAnotherdto, tableName);
		UpdateCheckDto updateCheckDpNormalDto = updateScoreLog(dpNormaldto, tableName);
		UpdateCheckDto updateCheckDpHyperDto = updateScoreLog(dpHyperdto, tableName);
		UpdateCheckDto updateCheckDpAnotherDto = updateScoreLog(dpAnotherdto, tableName);

		// スコア更新
		dao.insertUpdate(tableName, spNormaldto);
		dao.insertUpdate(tableName, spHyperdto);
		dao.insertUpdate(tableName, spAnotherdto);
		dao.insertUpdate(tableName, dpNormaldto);
		dao.insertUpdate(tableName, dpHyperdto);
		dao.insertUpdate(tableName, dpAnotherdto);

		// Own imports send the seven-value form and rival imports the two-value form that
		// onProgressUpdate expects; an exception earlier in regist means nothing is published
		// here.
		if (!isRival())  {
			publishProgress(
				musicName,
				updateCheckSpNormalDto,
				updateCheckSpHyperDto,
				updateCheckSpAnotherDto,
				updateCheckDpNormalDto,
				updateCheckDpHyperDto,
				updateCheckDpAnotherDto);
		} else {
			publishProgress(musicName, cardUserDto.djName);
		}

		return musicId;
	}

	/**
	 * スコアログ更新後、更新チェックDTOを返す。
	 * 
	 * @param scoreNewDto 更新スコアDTO
	 * @param tableName テーブル名
	 * @return 更新チェックDTO
	 */
	private UpdateCheckDto updateScoreLog(ScoreDto scoreNewDto, String tableName) {
		// Only the exact table name "SCORE" maps to SCORE_LOG; any other name uses
		// RIVAL_SCORE_LOG.
		String tableLogName = null;
		if ("SCORE".equals(tableName)) {
			tableLogName = "SCORE_LOG";
		} else {
			tableLogName = "RIVAL_SCORE_LOG";
		}
		// 既存スコアログ
		ScoreLogDto logDto = new ScoreLogDto(
				cardUserDto.iidxId,
				scoreNewDto.musicDifficultyType,
				scoreNewDto.lastUpdate);

		// The lookup uses user, difficulty and music ID; if no row comes back, logDto keeps its
		// constructor values and the logNo test below decides whether the chart is new.
		logDto.musicId = scoreNewDto.musicId;
		Cursor logCur = logDao.findLastLog(tableLogName, logDto);
		if (logCur.moveToNext()) {
			logDto.logNo = 
				logCur.getInt(logCur.getColumnIndex("LOG_NO"));
			logDto.clearLamp = 
				logCur.getString(logCur.getColumnIndex("CLEAR_LAMP"));
			logDto.clearLampSort = 
				logCur.getString(logCur.getColumnIndex("CLEAR_LAMP_SORT"));
			logDto.djLevel = 
				logCur.getString(logCur.getColumnIndex("DJ_LEVEL"));
			logDto.exScore = 
				logCur.getInt(logCur.getColumnIndex("EX_SCORE"));
			logDto.pGreat = 
				logCur.getInt(logCur.getColumnIndex("PGREAT"));
			logDto.great = 
				logCur.getInt(logCur.getColumnIndex("GREAT"));
			logDto.missCount = 
				logCur.getInt(logCur.getColumnIndex("MISS_COUNT"));
			logDto.playCont = 
				logCur.getInt(logCur.getColumnIndex("PLAY_COUNT"));
			logDto.lastUpdate = 
				logCur.getInt(logCur.getColumnIndex("LAST_UPDATE"));
		}
		logCur.close();

		// 更新チェック
		UpdateCheckDto updateCheckDto = new UpdateCheckDto();
		updateCheckDto.setMusicDifficultyType(scoreNewDto.musicDifficultyType);

		// A logNo of 0 means no earlier entry, so the chart is only flagged new; otherwise every
		// field that differs from the latest entry sets the update flag and a yellow
		// before-to-after text.
		if (logDto.logNo == 0) {
			// 新曲の場合
			updateCheckDto.setNew(true);
		}else {

			if (!logDto.clearLamp.equals(scoreNewDto.clearLamp)) {
				// CLEAR LAMP更新
				updateCheckDto.setUpddate(true);
				updateCheckDto.setUpdateClearLamp(true);
				String text =
						logDto.clearLamp + "→" + scoreNewDto.clearLamp;
				updateCheckDto.setClearLampText(setTextColor(text, "yellow"));
			}

			if (logDto.exScore != scoreNewDto.exScore) {
				// EX SCORE更新
				updateCheckDto.setUpddate(true);
				updateCheckDto.setUpdateExScore(true);
				// Shows old, new and difference, e.g. 1200 to 1250 gives ExSCR:1200→1250(+50).
				String text = "ExSCR:" + logDto.exScore + "→" + 
										scoreNewDto.exScore + "(+" +
								(scoreNewDto.exScore - logDto.exScore) + ")";
				updateCheckDto.setExScoreText(setTextColor(text, "yellow"));
			}

			if (!logDto.djLevel.equals(scoreNewDto.djLevel)) {
				// DJ LEVEL更新
				updateCheckDto.setUpddate(true);
				updateCheckDto.setUpdateDjLevel(true);
				String text = "DjLVL:" + logDto.djLevel + "→" + 
										scoreNewDto.djLevel;
				updateCheckDto.setDjLevelText(setTextColor(text, "yellow"));
			}

			if (logDto.missCount != scoreNewDto.missCount) {
				// MISS COUNT更新
				updateCheckDto.setUpddate(true);
				updateCheckDto.setUpdateMissCount(true);
				// The miss difference keeps its own sign, e.g. 10 to 7 gives Miss:10→7(-3).
				String text = "Miss:" + logDto.missCount + "→" + 
										scoreNewDto.missCount + "(" +
								(scoreNewDto.missCount - logDto.missCount) + ")";
				updateCheckDto.setMissCountText(setTextColor(text, "yellow"));
			}

			// Rival DTOs always carry a play count of 0 from regist.
			if (logDto.playCont != scoreNewDto.playCont) {
				// PLAY COUNT更新
				updateCheckDto.setUpddate(true);
				updateCheckDto.setUpdatePlayCount(true);
				String text = "Play:" + logDto.playCont + "→" + 
										scoreNewDto.playCont;
				updateCheckDto.setPlayCountText(setTextColor(text, "yellow"));
			}
		}

		// A log entry is added only for a new or changed chart, so imports that change nothing add
		// no entries.
		if (updateCheckDto.isUpddate() || updateCheckDto.isNew()) {
			// スコア更新があった場合
			logDto.logNo++;

			// logNo now holds the new entry's number; subtracting SCORE_LOG_MAX_NO gives the entry
			// that falls out of the window, e.g. a previous 20 becomes 21 then 1, so entry 1 is
			// deleted and 21 inserted, while 5 becomes 6 then -14 and nothing is deleted. delete
			// reads logDto while it holds that reduced number.
			logDto.logNo -= SCORE_LOG_MAX_NO;
			if (logDto.logNo > 0) {
				// 保持世代数を超える場合は末尾のログを削除
				logDao.delete(tableLogName, logDto);
			}
			logDto.logNo += SCORE_LOG_MAX_NO;

			// The new row copies the current values, including pGreat and great, which the
			// comparisons above do not check.
			logDto.clearLamp = scoreNewDto.clearLamp;
			logDto.exScore = scoreNewDto.exScore;
			logDto.djLevel = scoreNewDto.djLevel;
			logDto.missCount = scoreNewDto.missCount;
			logDto.playCont = scoreNewDto.playCont;
			logDto.pGreat = scoreNewDto.pGreat;
			logDto.great = scoreNewDto.great;
			logDto.lastUpdate = scoreNewDto.lastUpdate;

			logDao.insert(tableLogName, logDto);
		}
		return updateCheckDto;
	}

	/**
	 * 文字色をセットする
	 * 
	 * @param str 表示文字列
	 * @param color 文字色
	 * @return HTMLで文字色をセットした表示文字列
	 */
	private String setTextColor(String str, String color) {
		// The font tag becomes colored text only because outputTxtView passes the log through
		// Html.fromHtml; str is inserted as is.
		return "<font color=\"" + color + "\">" + str + "</font>";
	}

	/**
	 * スコアテーブル種別(ライバルの有無)を返す。
	 * 
	 * @return スコアテーブル種別
	 */
	abstract boolean isRival();

	/**
	 * スコアテーブル名を返す。
	 * 
	 * @return スコアテーブル名
	 */
	abstract String getTableName();
}
