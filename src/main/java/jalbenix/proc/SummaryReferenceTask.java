/*
 * Computes the user and rival score summaries for the folder already selected in a
 * ReferenceSummaryDto, as a WaitTaskBase task whose execute step calls refresh. refresh reads both
 * summary caches, and when either is empty it builds the music list and a rival work summary
 * before publishing a list. onProgressUpdate then fills referenceSummaryDto from the cursors or
 * from the computed data and closes the cursors. The pre, post and cancel hooks run the superclass
 * handling only when showDialogFlag is "1" and otherwise just log. getDialogMessage returns a
 * fixed message string.
 */
package jalbenix.proc;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jalbenix.db.dao.ScoreSummaryCacheDao;
import jalbenix.db.dao.ScoreSummaryRivalCacheDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.ScoreSummaryCacheDto;
import jalbenix.db.dto.ScoreSummaryRivalCacheDto;
import jalbenix.exception.AppException;
import jalbenix.util.MusicListUtil;
import jalbenix.util.SummaryUtil;
import jalbenix.view.dto.ReferenceSummaryDto;
import jalbenix.view.dto.ReferenceSummaryWorkDto;

public class SummaryReferenceTask extends WaitTaskBase {

	/** コンテキスト */
	private Context context;
	/** サマリーDTO */
	private ReferenceSummaryDto referenceSummaryDto;
	/** ユーザー設定 */
	private AplSettingDto aplSettingDto;
	/** 自分集計中間リスト */
	private SQLiteCursor cursorUser;
	/** ライバル集計中間リスト */
	private SQLiteCursor cursorRival;
	/** ワーク集計 */
	private ReferenceSummaryWorkDto workDto;

	public SummaryReferenceTask( //
			Context avtivityContext, //
			Context context, //
			ReferenceSummaryDto referenceSummaryDto, //
			AplSettingDto aplSettingDto) {
		// Only the activity context goes to the superclass; the other context is kept here for the
		// DAO and utility calls.
		super(avtivityContext);
		this.context = context;
		this.referenceSummaryDto = referenceSummaryDto;
		this.aplSettingDto = aplSettingDto;
	}

	/**
	 * <pre>
	 * 開始
	 * </pre>
	 */
	@Override
	protected void onPreExecute() {
		// With showDialogFlag other than "1", including null since the literal is the receiver of
		// equals, the superclass step is skipped entirely.
		if ("1".equals(this.aplSettingDto.showDialogFlag)) {
			super.onPreExecute();
		} else {
			Log.d(SummaryReferenceTask.class.getSimpleName(), "start task.");
		}
	}

	/**
	 * <pre>
	 * 処理
	 * </pre>
	 */
	@Override
	protected void execute() throws AppException {
		// refresh calls publishProgress, and AsyncTask delivers those values to onProgressUpdate
		// on the UI thread.
		this.refresh();
	}

	/**
	 * <pre>
	 * キャンセル処理
	 * </pre>
	 */
	@Override
	protected void onCancelled(String result) {
		// Mirrors onPreExecute: the superclass's no-argument onCancelled runs only when the dialog
		// flag is "1".
		if ("1".equals(this.aplSettingDto.showDialogFlag)) {
			super.onCancelled();
		} else {
			Log.d(SummaryReferenceTask.class.getSimpleName(), "start task.");
		}
	}

	/**
	 * <pre>
	 * 終了
	 * </pre>
	 */
	@Override
	protected void onPostExecute(String result) {
		// When the flag is not "1", the superclass's onPostExecute is not called, so whatever it
		// does with result is skipped too.
		if ("1".equals(this.aplSettingDto.showDialogFlag)) {
			super.onPostExecute(result);
		} else {
			Log.d(SummaryReferenceTask.class.getSimpleName(), "start task.");
		}
	}

	/**
	 * <pre>
	 * 更新
	 * </pre>
	 */
	private void refresh() {

		// A folder must already be selected. Otherwise the task finishes without publishing and
		// leaves the summary views as they were.
		if (referenceSummaryDto.getSelectedFolderInfoDto() != null) {
			try {
				//キャッシュから取得
				ScoreSummaryCacheDao scoreSummaryCacheDao = new ScoreSummaryCacheDao(context);
				ScoreSummaryCacheDto scoreSummaryCacheDto = new ScoreSummaryCacheDto();
				scoreSummaryCacheDto.folderId = referenceSummaryDto.getSelectedFolderInfoDto().folderId;
				// The cache key takes its difficulty from the selected folder's own
				// musicDifficultyType, while the music list and the rival summary below use
				// getSelectedDifficultyType.
				scoreSummaryCacheDto.musicDifficultyType = referenceSummaryDto.getSelectedFolderInfoDto().musicDifficultyType;
				cursorUser = scoreSummaryCacheDao.findSelection(scoreSummaryCacheDto);

				//ライバル取得
				ScoreSummaryRivalCacheDao scoreSummaryRivalCacheDao = new ScoreSummaryRivalCacheDao(context);
				ScoreSummaryRivalCacheDto scoreSummaryRivalCacheDto = new ScoreSummaryRivalCacheDto();
				scoreSummaryRivalCacheDto.folderId = referenceSummaryDto.getSelectedFolderInfoDto().folderId;
				scoreSummaryRivalCacheDto.musicDifficultyType = referenceSummaryDto.getSelectedFolderInfoDto().musicDifficultyType;
				cursorRival = scoreSummaryRivalCacheDao.findSelection(scoreSummaryRivalCacheDto);

				Log.d(ScoreReferenceTaskForSummary.class.getSimpleName(), "get cache userSummary=" + //
						cursorUser.getCount() + ". rival cache=" + //
						cursorRival.getCount());

				//中間リスト存在する場合は取得しない。
				if (cursorUser.getCount() > 0 && cursorRival.getCount() > 0) {
					// 曲リスト作成
					List<MusicInfoDto> musicInfoList = new ArrayList<MusicInfoDto>();
					// An empty list is enough here: both cache counts are above zero, so
					// onProgressUpdate reads only the cursors.
					publishProgress(musicInfoList);
				} else {

					// 曲リスト作成
					List<MusicInfoDto> musicInfoList = MusicListUtil.getMusicList( //
							"SCORE", //
							null, //
							referenceSummaryDto.getSelectedFolderInfoDto(), //
							referenceSummaryDto.getSelectedDifficultyType(), //
							context, //
							aplSettingDto);

					// When the folder has no songs, nothing is published, so the cursors are closed
					// here.
					if (musicInfoList != null && !musicInfoList.isEmpty()) {

						//ライバル集計
						workDto = SummaryUtil.getRivalSummery( //
								referenceSummaryDto.getSelectedDifficultyType(), //
								referenceSummaryDto.getSelectedFolderInfoDto(), //
								context);

						// At least one cache is empty on this path, and onProgressUpdate still
						// takes each side that has cached rows and computes the other. For
						// example, a filled user cache with an empty rival cache uses the cursor
						// for the user summary and workDto for the rival summary.
						publishProgress(musicInfoList);

					} else {
						Log.w(SummaryReferenceTask.class.getSimpleName(), "曲リストがありません。 folder=" + //
								referenceSummaryDto.getSelectedFolderInfoDto().folderName);
						cursorUser.close();
						cursorRival.close();
					}
				}
			} catch (Throwable e) {
				// Cursors are closed here when an error occurs; after a publish they are closed
				// once onProgressUpdate has read them.
				if (cursorUser != null) {
					cursorUser.close();
				}
				if (cursorRival != null) {
					cursorRival.close();
				}
				Log.e(ScoreReferenceTaskForSummary.class.getSimpleName(), "error.", e);
			}
		}
	}

	/**
	 * <pre>
	 * 更新中処理
	 * </pre>
	 * 
	 * @param values
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		// サマリー更新
		if (values[0] instanceof ArrayList<?>) {
			// Only lists published by refresh reach this branch; any other value type is ignored.
			@SuppressWarnings("unchecked")
			List<MusicInfoDto> musicInfoList = (ArrayList<MusicInfoDto>) values[0];

			//自分
			if (cursorUser.getCount() > 0) {
				SummaryUtil.setUserScoreSummary(referenceSummaryDto, cursorUser);
				Log.d(SummaryReferenceTask.class.getSimpleName(), "user summary get from cache.");
			} else {
				SummaryUtil.setUserScoreSummary(referenceSummaryDto, musicInfoList, context);
				Log.d(SummaryReferenceTask.class.getSimpleName(), "user summary get from calc.");
			}

			// ライバル
			if (cursorRival.getCount() > 0) {
				// The rival side falls back to workDto only when it is non-null. With neither a
				// cache nor a work summary, the rival values in referenceSummaryDto are left
				// unchanged.
				SummaryUtil.setRivalSummery(referenceSummaryDto, cursorRival);
				Log.d(SummaryReferenceTask.class.getSimpleName(), "rival summary get from cache.");
			} else if (workDto != null) {
				SummaryUtil.setRivalSummery(referenceSummaryDto, workDto, context);
				Log.d(SummaryReferenceTask.class.getSimpleName(), "rival summary get from calc.");
			}

			// Closing the cursors here ends their use; each refresh queries new ones.
			if (cursorUser != null) {
				cursorUser.close();
			}
			if (cursorRival != null) {
				cursorRival.close();
			}
		}
	}

	/** プログレスダイアログ メッセージ */
	@Override
	protected String getDialogMessage() {
		return "データを取得しています。";
	}
}
