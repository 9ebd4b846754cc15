/*
 * Rebuilds the folder list and the music list of the score reference screen in the background,
 * then swaps the rebuilt views in on the UI thread. The folder list is rebuilt only when asked,
 * and it runs before the music list, so a restored saved folder selection is in place before songs
 * are loaded. Background work passes the result to onProgressUpdate through a tag. "FOLDER" means
 * read the folderLayoutList field, "MUSIC" carries the song list, and no arguments means refresh
 * only the selected song. The selection state in referenceDto is shared and changed from both
 * sides, and the wait dialog is used only when showDialogFlag is "1".
 */
package jalbenix.proc;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jalbenix.activity.R;
import jalbenix.activity.ReferenceScoreActivity;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.exception.AppException;
import jalbenix.util.FolderListUtil;
import jalbenix.util.MusicListUtil;
import jalbenix.view.LinearLayoutFactory;
import jalbenix.view.dto.ReferenceDto;
import jalbenix.view.dto.ReferenceScoreDto;

public class ScoreReferenceTask extends WaitTaskBase {

	/**
	 * Must in fact be a ReferenceScoreDto, because refreshMusicList and onProgressUpdate cast it
	 * to that type.
	 */
	private ReferenceDto referenceDto;
	private String tableName;
	private String cardId;
	private Context context;
	private AplSettingDto aplSettingDto;
	/**
	 * The activity context is given to the base class and to the layout factory, while context is
	 * used for the folder and music queries.
	 */
	private Context avtivityContext;
	/**
	 * Built in the background by refreshFolderList and read on the UI thread when the "FOLDER" tag
	 * arrives.
	 */
	private List<LinearLayout> folderLayoutList;
	private boolean isFolderListRefresh;

	public ScoreReferenceTask(Context avtivityContext, Context context, String tableName, String cardId, ReferenceDto referenceDto, boolean isFolderListRefresh, AplSettingDto aplSettingDto) {
		super(avtivityContext);

		this.context = context;
		this.avtivityContext = avtivityContext;
		this.tableName = tableName;
		this.cardId = cardId;
		this.referenceDto = referenceDto;
		this.isFolderListRefresh = isFolderListRefresh;
		this.aplSettingDto = aplSettingDto;
	}

    @Override
    protected void onPreExecute() {
    	// The base class's wait handling runs only when showDialogFlag is "1", and otherwise the
    	// start is only logged.
    	if ("1".equals(aplSettingDto.showDialogFlag)) {
    		super.onPreExecute();
    	} else {
    		Log.d(ScoreReferenceTask.class.getSimpleName(), "start task.");
    	}
    }

	@Override
	protected void execute() throws AppException {

		if (isFolderListRefresh) {
			refreshFolderList();
		}

		refreshMusicList();
	}

    @Override
    protected void onCancelled(String result) {
    	if ("1".equals(aplSettingDto.showDialogFlag)) {
    		super.onCancelled();
    	} else {
    		Log.d(ScoreReferenceTask.class.getSimpleName(), "start task.");
    	}
    }

    @Override
    protected void onPostExecute(String result) {
    	if ("1".equals(aplSettingDto.showDialogFlag)) {
    		super.onPostExecute(result);
    	} else {
    		Log.d(ScoreReferenceTask.class.getSimpleName(), "start task.");
    	}
    }

	/**
	 * フォルダリストを取得し、更新する<br>
	 *
	 */
	public void refreshFolderList() {

		String folderId = null;
		// A saved folder is restored only when no folder is selected and saveMusicListSelect is
		// "1". Otherwise folderId stays null and equals never matches.
		if (referenceDto.getSelectedFolderInfoDto() == null && "1".equals(aplSettingDto.saveMusicListSelect)) {
			folderId = aplSettingDto.saveFolderId;
		}

		folderLayoutList = new ArrayList<LinearLayout>();
		for (FolderInfoDto dto : FolderListUtil.getFolderInfoList(tableName, cardId, referenceDto.getSelectedDifficultyType(), aplSettingDto, context)) {
			folderLayoutList.add(LinearLayoutFactory.getFolderLinearLayoutForScore(avtivityContext, context, referenceDto, dto, aplSettingDto, tableName, cardId));
			if (dto.folderId.equals(folderId)) {
				Log.d(ScoreReferenceTask.class.getSimpleName(), "find saveFolderId=" + folderId);
				referenceDto.setSelectedFolderInfoDto(dto);
			}
		}

		publishProgress("FOLDER");
	}

	/**
	 * 曲リストを取得し、更新する<br>
	 *
	 */
	void refreshMusicList() {

		// With no folder selected nothing is published, and the music list on screen stays as it
		// was.
		if (referenceDto.getSelectedFolderInfoDto() != null) {
			List<MusicInfoDto> musicInfoList = MusicListUtil.getMusicList(tableName, cardId, referenceDto.getSelectedFolderInfoDto(), referenceDto.getSelectedDifficultyType(), context, aplSettingDto);
			if (musicInfoList != null && !musicInfoList.isEmpty()) {
				publishProgress("MUSIC", musicInfoList);

				ReferenceScoreDto referenceScoreDto = (ReferenceScoreDto) referenceDto;
				if (referenceScoreDto.getSelectedMusicInfoDto() != null) {
					String musicId = referenceScoreDto.getSelectedMusicInfoDto().getMusicDto().musicId;
					// The selection is reset to an empty dto and then set to the entry in the new
					// list with the same musicId, if there is one.
					referenceScoreDto.setSelectedMusicInfoDto(new MusicInfoDto());
					for (MusicInfoDto dto : musicInfoList) {
						if (dto.getMusicDto().musicId.equals(musicId)) {
							referenceScoreDto.setSelectedMusicInfoDto(dto);
						}
					}
					// No arguments here makes onProgressUpdate refresh only the selected song's
					// details.
					publishProgress();
				}
			} else {
				Log.w(ReferenceScoreActivity.class.getSimpleName(), "曲リストがありません。 folder=" + referenceDto.getSelectedFolderInfoDto().folderName);
				// An empty or null list is still published so the old entries are removed; with
				// null nothing is added back.
				publishProgress("MUSIC", musicInfoList);
			}
		}
	}

	/**
	 * 更新対象に応じてフォルダ、曲リストを更新する。<br>
	 * values が空の場合は選択中の曲情報を更新する。<br>
	 */
	@Override
	protected void onProgressUpdate(Object... values) {

		ReferenceScoreDto referenceScoreDto = (ReferenceScoreDto) referenceDto;

		if (values != null && values.length > 0) {
			if (values[0] instanceof String) {
				if ("FOLDER".equals(values[0])) {

					// Views are replaced, not added to. The clear-lamp animation starts only when
					// both clearLampAnimationFlag and folderMusicCountFlag are "1", and that
					// image's background must be an AnimationDrawable.
					referenceScoreDto.getFolderListLayout().removeAllViews();
					for (LinearLayout layout : folderLayoutList) {

						referenceScoreDto.getFolderListLayout().addView(layout);

						if ("1".equals(aplSettingDto.clearLampAnimationFlag) && "1".equals(aplSettingDto.folderMusicCountFlag)) {
							ImageView imageViewClearlamp = (ImageView)layout.findViewById(R.id.imageView_clearlamp_fldlist);
							AnimationDrawable frameAnimation = (AnimationDrawable) imageViewClearlamp.getBackground();
							frameAnimation.start();
						}
					}
				} else if ("MUSIC".equals(values[0])) {

					referenceScoreDto.getMusicListLayout().removeAllViews();
					if (values[1] != null) {
						for (MusicInfoDto dto : (List<MusicInfoDto>) values[1]) {
							referenceScoreDto.getMusicListLayout().addView(LinearLayoutFactory.getMusicLinearLayout(avtivityContext, context, referenceScoreDto, dto, aplSettingDto, tableName));
						}
					}
				}

				// After either tag the header shows a prompt to choose a folder, or the folder
				// name and the difficulty's display name from NAME_MAP.
				if (referenceScoreDto.getSelectedFolderInfoDto() == null) {
					referenceScoreDto.getTextFolderInfo().setText("フォルダを選択してください");
				} else {
					referenceScoreDto.getTextFolderInfo().setText(referenceScoreDto.getSelectedFolderInfoDto().folderName + " - " + MusicDifficultyType.NAME_MAP.get(referenceScoreDto.getSelectedDifficultyType()));
				}
			}
		} else {

			// 選択中の曲情報のみ更新させる
			if (referenceDto != null) {
				// Only the selected song's information is redrawn; the lists are left as they are.
				MusicListUtil.refreshMusicInfo(referenceScoreDto, tableName, context);
			}
		}
	}

	/**
	 * ダイアログの表示テキスト<br>
	 */
	@Override
	protected String getDialogMessage() {
		return "データを取得しています。";
	}
}
