/*
 * Loads the folder list and the user and rival score summaries for a summary screen as an
 * AsyncTask subclass. refreshFolderList builds one row layout per folder in the background,
 * restores a saved folder selection, then publishes the String "FOLDER". refreshMusicList reads
 * the user and rival summary caches for the selected folder and difficulty. When either cache is
 * empty it builds the music list and a rival work summary, then publishes a list. onProgressUpdate
 * runs on the UI thread, tells the two kinds of publish apart by the type of the first value, and
 * fills the view holders in referenceDto. The two cursor fields and workDto carry results from the
 * background step to onProgressUpdate, which closes the cursors.
 */
package jalbenix.proc;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jalbenix.activity.R;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.db.dao.ScoreSummaryCacheDao;
import jalbenix.db.dao.ScoreSummaryRivalCacheDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.ScoreSummaryCacheDto;
import jalbenix.db.dto.ScoreSummaryRivalCacheDto;
import jalbenix.util.FolderListUtil;
import jalbenix.util.MusicListUtil;
import jalbenix.util.SummaryUtil;
import jalbenix.view.LinearLayoutFactory;
import jalbenix.view.dto.ReferenceSummaryDto;
import jalbenix.view.dto.ReferenceSummaryWorkDto;

/**
 * <pre>
 * スコアリファレンスタスク：集計画面用
 * </pre>
 */
public class ScoreReferenceTaskForSummary extends ScoreReferenceTask {

	/** コンテキスト */
	private Context context;
	/** アクティビティコンテキスト */
	private Context avtivityContext;
	/** サマリーDTO */
	private ReferenceSummaryDto referenceDto;
	/** ユーザー設定 */
	private AplSettingDto aplSettingDto;
	/** 自分集計中間リスト */
	private SQLiteCursor cursorUser;
	/** ライバル集計中間リスト */
	private SQLiteCursor cursorRival;
	/** フォルダレイアウトリスト */
	private List<LinearLayout> folderLayoutList;
	/** テーブル名 */
	private String tableName;
	/** ワーク集計 */
	private ReferenceSummaryWorkDto workDto;

	public ScoreReferenceTaskForSummary(Context avtivityContext, //
			Context context, //
			String tableName, //
			ReferenceSummaryDto referenceDto, //
			AplSettingDto aplSettingDto) {
		// The arguments are also stored in this class's own fields, and the overridden methods
		// below read them from there.
		super(avtivityContext, context, tableName, null, referenceDto, true, aplSettingDto);
		this.context = context;
		this.avtivityContext = avtivityContext;
		this.referenceDto = referenceDto;
		this.aplSettingDto = aplSettingDto;
		this.tableName = tableName;
	}

	// フォルダリスト更新
	@Override
	public void refreshFolderList() {

		// A saved folder id is looked up only when nothing is selected yet and the saved-selection
		// setting is "1". Otherwise folderId stays null, the equals check below never matches, and
		// the current selection is left as it is.
		String folderId = null;
		if (this.referenceDto.getSelectedFolderInfoDto() == null && "1".equals(this.aplSettingDto.saveMusicListSelect)) {
			folderId = this.aplSettingDto.saveFolderId;
		}

		// フォルダリストレイアウト(vertical)取得
		this.folderLayoutList = new ArrayList<LinearLayout>();
		// Folders are fetched for the selected difficulty. Each row layout is built here, off the
		// UI thread, and the rows are attached to the screen later in onProgressUpdate.
		List<FolderInfoDto> folderList = FolderListUtil.getFolderInfoList(this.tableName, null, this.referenceDto.getSelectedDifficultyType(), this.aplSettingDto, context);
		for (FolderInfoDto folderInfoDto : folderList) {
			folderLayoutList.add(LinearLayoutFactory.getFolderLinearLayoutForSummary(avtivityContext, context, referenceDto, folderInfoDto, aplSettingDto));
			// 前回選択したフォルダ
			if (folderInfoDto.folderId.equals(folderId)) {
				Log.d(ScoreReferenceTask.class.getSimpleName(), "find saveFolderId=" + folderId);
				this.referenceDto.setSelectedFolderInfoDto(folderInfoDto);
			}
		}
		// The String argument routes onProgressUpdate into its folder-list branch.
		publishProgress("FOLDER");
	}

	// 曲リスト更新
	@Override
	void refreshMusicList() {
		// With no folder selected, nothing is queried or published, so the summary views keep what
		// they already show.
		if (referenceDto.getSelectedFolderInfoDto() != null) {
			try {
				// キャッシュから取得
				ScoreSummaryCacheDao scoreSummaryCacheDao = new ScoreSummaryCacheDao(context);
				ScoreSummaryCacheDto scoreSummaryCacheDto = new ScoreSummaryCacheDto();
				scoreSummaryCacheDto.folderId = referenceDto.getSelectedFolderInfoDto().folderId;
				scoreSummaryCacheDto.musicDifficultyType = referenceDto.getSelectedDifficultyType();
				// The cursors are stored in fields rather than locals because onProgressUpdate
				// reads them after this method has returned.
				cursorUser = scoreSummaryCacheDao.findSelection(scoreSummaryCacheDto);

				// ライバル取得
				ScoreSummaryRivalCacheDao scoreSummaryRivalCacheDao = new ScoreSummaryRivalCacheDao(context);
				ScoreSummaryRivalCacheDto scoreSummaryRivalCacheDto = new ScoreSummaryRivalCacheDto();
				scoreSummaryRivalCacheDto.folderId = referenceDto.getSelectedFolderInfoDto().folderId;
				scoreSummaryRivalCacheDto.musicDifficultyType = referenceDto.getSelectedDifficultyType();
				cursorRival = scoreSummaryRivalCacheDao.findSelection(scoreSummaryRivalCacheDto);

				Log.d(ScoreReferenceTaskForSummary.class.getSimpleName(), "get cache folderId=" + //
						scoreSummaryCacheDto.folderId + ". musicDifficultyType=" + //
						scoreSummaryCacheDto.musicDifficultyType);
				Log.d(ScoreReferenceTaskForSummary.class.getSimpleName(), "get cache userSummary=" + //
						cursorUser.getCount() + ". rival cache=" + //
						cursorRival.getCount());

				// 中間リスト存在する場合は取得しない。
				if (cursorUser.getCount() > 0 && cursorRival.getCount() > 0) {
					// 曲リスト作成
					List<MusicInfoDto> musicInfoList = new ArrayList<MusicInfoDto>();
					// The empty list only triggers the update. Both cursor counts are above zero
					// here, so onProgressUpdate takes both summaries from the cursors and never
					// reads the list.
					publishProgress(musicInfoList);
				} else {

					// 曲リスト作成
					List<MusicInfoDto> musicInfoList = MusicListUtil.getMusicList( //
							"SCORE", //
							null, //
							referenceDto.getSelectedFolderInfoDto(), //
							referenceDto.getSelectedDifficultyType(), //
							context, //
							aplSettingDto);

					// When the folder has no songs, nothing is published, so the cursors are closed
					// here.
					if (musicInfoList != null && !musicInfoList.isEmpty()) {

						// ライバル集計
						workDto = SummaryUtil.getRivalSummery( //
								referenceDto.getSelectedDifficultyType(), //
								referenceDto.getSelectedFolderInfoDto(), //
								context);

						// At least one cache is empty on this path, and onProgressUpdate still
						// uses whichever cursor has rows. For example, a user cache with 12 rows
						// and a rival cache with 0 rows gives a cached user summary and a rival
						// summary computed from workDto.
						publishProgress(musicInfoList);

					} else {
						Log.w(SummaryReferenceTask.class.getSimpleName(), "曲リストがありません。 folder=" + //
								referenceDto.getSelectedFolderInfoDto().folderName);
						cursorUser.close();
						cursorRival.close();
					}
				}
			} catch (Throwable e) {
				// Cursors are closed here when an error occurs; after a publish they stay open
				// until onProgressUpdate has read them.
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
		// フォルダリスト更新
		if (values[0] instanceof String) {

			// Existing rows are removed first, so a repeated refresh does not add a second copy of
			// every folder.
			referenceDto.getFolderListLayout().removeAllViews();
			for (LinearLayout folderLayout : folderLayoutList) {
				referenceDto.getFolderListLayout().addView(folderLayout);
				//// クリアランプ表示設定
				// フレームアニメーション開始
				if ("1".equals(aplSettingDto.clearLampAnimationFlag)) {
					if ("1".equals(aplSettingDto.folderMusicCountFlag)) {
						// The lamp animation starts only when both the animation flag and the
						// music-count flag are "1". The image's background is cast to
						// AnimationDrawable, so the folder row must give that view a frame
						// animation as its background.
						ImageView imageViewClearlamp = (ImageView) folderLayout.findViewById(R.id.imageView_clearlamp_fldlist);
						AnimationDrawable frameAnimation = (AnimationDrawable) imageViewClearlamp.getBackground();
						frameAnimation.start();
					}
				}
			}
		}
		// サマリー更新
		if (values[0] instanceof ArrayList<?>) {
			// The first value is a list only when refreshMusicList published it, and it is empty
			// on the fully cached path.
			@SuppressWarnings("unchecked")
			List<MusicInfoDto> musicInfoList = (ArrayList<MusicInfoDto>) values[0];

			// 自分
			if (cursorUser.getCount() > 0) {
				SummaryUtil.setUserScoreSummary(referenceDto, cursorUser);
				Log.d(ScoreReferenceTaskForSummary.class.getSimpleName(), "user summary get from cache.");
			} else {
				SummaryUtil.setUserScoreSummary(referenceDto, musicInfoList, context);
				Log.d(ScoreReferenceTaskForSummary.class.getSimpleName(), "user summary get from calc.");
			}

			// ライバル
			if (cursorRival.getCount() > 0) {
				// A non-empty rival cache wins. Otherwise the workDto computed in refreshMusicList
				// is used, and if that is null the rival values in referenceDto are not touched.
				SummaryUtil.setRivalSummery(referenceDto, cursorRival);
				Log.d(ScoreReferenceTaskForSummary.class.getSimpleName(), "rival summary get from cache.");
			} else if (workDto != null) {
				SummaryUtil.setRivalSummery(referenceDto, workDto, context);
				Log.d(ScoreReferenceTaskForSummary.class.getSimpleName(), "rival summary get from calc.");
			}

			// Each publish uses the cursors once and closes them here; a later refresh assigns new
			// cursors.
			if (cursorUser != null) {
				cursorUser.close();
			}
			if (cursorRival != null) {
				cursorRival.close();
			}
		}

		// This runs after either branch, so both the folder-list update and the summary update
		// refresh the header text.
		if (referenceDto.getSelectedFolderInfoDto() != null) {

			if (referenceDto.getSelectedFolderInfoDto() == null) {
				referenceDto.getTextFolderInfo().setText("フォルダを選択してください。");
			} else {
				// The header shows the folder name, " - ", and the difficulty's display name from
				// NAME_MAP. A difficulty missing from the map shows as "null" through string
				// concatenation.
				referenceDto.getTextFolderInfo().setText(referenceDto.getSelectedFolderInfoDto().folderName + " - " + MusicDifficultyType.NAME_MAP.get(referenceDto.getSelectedDifficultyType()));
			}
		}

	}
}
