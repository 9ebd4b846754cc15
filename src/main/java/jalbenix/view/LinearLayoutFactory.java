/*
 * Builds the row views for the folder list and music list screens by inflating layouts and filling
 * them from DTOs. Folder rows come in score, rival-compare and summary forms that share
 * getFolderLinearLayout for their look and differ in their click handler. Each handler stores the
 * tapped folder in a shared reference DTO, can save its id into the app settings, then updates the
 * header text and starts a task that loads the data. Music rows show the clear lamp, level,
 * coloured title and an optional extra value. Tapping one stores the song and shows its details.
 */
package jalbenix.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalbenix.activity.R;
import jalbenix.constant.Common;
import jalbenix.constant.Folder;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.constant.ShowColor;
import jalbenix.constant.Version;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.db.dto.MusicDetailDto;
import jalbenix.db.dto.MusicDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.proc.RivalCompareReferenceTask;
import jalbenix.proc.ScoreReferenceTask;
import jalbenix.proc.SummaryReferenceTask;
import jalbenix.util.CheckUtil;
import jalbenix.util.MusicListUtil;
import jalbenix.util.SettingUtil;
import jalbenix.util.ViewUtil;
import jalbenix.view.dto.ReferenceDto;
import jalbenix.view.dto.ReferenceScoreDto;
import jalbenix.view.dto.ReferenceSummaryDto;

/**
 * レイアウトFactoryクラス。
 * <br />
 * フォルダリストのLinearLayoutを生成して返す。
 *
 */
public class LinearLayoutFactory {

	/**
	 * フォルダレイアウトを返す。（スコア用）
	 *
	 * @param context
	 * @param folderInfoDto
	 * @param aplSettingDto
	 * @return
	 */
	public static LinearLayout getFolderLinearLayoutForScore(final Context avtivityContext, final Context context, final ReferenceDto referenceDto, final FolderInfoDto folderInfoDto, final AplSettingDto aplSettingDto, final String tableName, final String cardId) {

		// The row look comes from the shared builder, and this method adds only the click
		// behaviour.
		LinearLayout rootView = getFolderLinearLayout(context, folderInfoDto, aplSettingDto);

		// The selection is stored before the refresh because refreshMusicList reads
		// getSelectedFolderInfoDto to build the header text.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ユーザが選択したFolderInfoをセットする
				referenceDto.setSelectedFolderInfoDto(folderInfoDto);

				//フォルダ選択を保存する
				if("1".equals(aplSettingDto.saveMusicListSelect)) {
					// This writes into the aplSettingDto instance that the caller passed in, so
					// any other holder of the same object sees the new folder id even before it is
					// saved.
					aplSettingDto.saveFolderId = folderInfoDto.folderId;
					SettingUtil.saveAplSetting(context, aplSettingDto);
				}

				//----- 楽曲リストを表示する -----
				LinearLayoutFactory.refreshMusicList(avtivityContext, context, referenceDto, aplSettingDto, tableName, cardId);
			}
		});

		return rootView;
	}

	/**
	 * フォルダレイアウトを返す。（ライバル比較用）
	 *
	 * @param context
	 * @param folderInfoDto
	 * @param aplSettingDto
	 * @return
	 */
	public static LinearLayout getFolderLinearLayoutForRivalCompare(final Context avtivityContext, final Context context, final ReferenceDto referenceDto, final FolderInfoDto folderInfoDto, final AplSettingDto aplSettingDto, final String tableName, final String cardId) {

		LinearLayout rootView = getFolderLinearLayout(context, folderInfoDto, aplSettingDto);

		//楽曲タイトルは比較しないので実行しない
		if (("title".equals(folderInfoDto.folderGroup))) {
			// Rows in the title group get no click listener here, so tapping them in the
			// rival-compare screen does nothing.
			return rootView;
		}


		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ユーザが選択したFolderInfoをセットする
				referenceDto.setSelectedFolderInfoDto(folderInfoDto);

				//フォルダ選択を保存する
				if("1".equals(aplSettingDto.saveMusicListSelect)) {
					aplSettingDto.saveFolderId = folderInfoDto.folderId;
					SettingUtil.saveAplSetting(context, aplSettingDto);
				}

				//----- 楽曲リストを表示する -----
				LinearLayoutFactory.refreshMusicListRivalCompare(avtivityContext, context, referenceDto, aplSettingDto, tableName, cardId);
			}
		});

		return rootView;
	}



	/**
	 * フォルダレイアウトを返す。（集計用）。
	 *
	 * @param context
	 * @param folderInfoDto
	 * @param aplSettingDto
	 * @return
	 */
	public static LinearLayout getFolderLinearLayoutForSummary(final Context avtivityContext, final Context context, final ReferenceSummaryDto referenceSummaryDto, final FolderInfoDto folderInfoDto, final AplSettingDto aplSettingDto) {

		LinearLayout rootView = getFolderLinearLayout(context, folderInfoDto, aplSettingDto);

		// On click the summary DTO is updated instead of a ReferenceDto, and the refresh runs the
		// summary task.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ユーザが選択したFolderInfoをセットする
				referenceSummaryDto.setSelectedFolderInfoDto(folderInfoDto);

				//フォルダ選択を保存する
				if("1".equals(aplSettingDto.saveMusicListSelect)) {
					aplSettingDto.saveFolderId = folderInfoDto.folderId;
					SettingUtil.saveAplSetting(context, aplSettingDto);
				}

				//----- 集計サマリーを表示する -----
				LinearLayoutFactory.refreshScoreSummary(avtivityContext, context, referenceSummaryDto, aplSettingDto);
			}
		});

		return rootView;
	}

	/**
	 * フォルダリストレイアウトを返す。
	 *
	 * @param context コンテキスト
	 * @param folderInfoDto フォルダ情報Dto
	 * @param aplSettingDto 設定情報Dto
	 * @return
	 */
	public static LinearLayout getFolderLinearLayout(Context context, FolderInfoDto folderInfoDto, AplSettingDto aplSettingDto) {

		//レイアウト
		LinearLayout rootView = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_folderlist, null);

		//フォルダ名
		TextView textViewName = (TextView)rootView.findViewById(R.id.textView_name_fldlist);
		// The folder name is always set. When folderMusicCountFlag is exactly "0", the background,
		// lamp and count are all left as inflated.
		textViewName.setText(folderInfoDto.folderName);

		//背景用Drawableのセットを行う
		if (!"0".equals(aplSettingDto.folderMusicCountFlag)) {

			//楽曲タイトルの場合
			if (("title".equals(folderInfoDto.folderGroup))) {
				// Title folders get only a background. Their lamp and count views are left as
				// inflated.
				rootView.setBackgroundResource(R.layout.layout_list_selectertitle);

			} else {
				//難易度
				if (("DIFFICULTY".equals(folderInfoDto.folderGroup))) {
					// Groups are matched as exact, case-sensitive strings. A group with no match
					// keeps the default background but still gets its lamp and count filled below.
					rootView.setBackgroundResource(R.layout.layout_list_selecter_difflevel);

				//50音
				} else if (("ALPHABET".equals(folderInfoDto.folderGroup))) {
					rootView.setBackgroundResource(R.layout.layout_list_selecter_alphabet);

				//バージョン
				} else if (("VERSION".equals(folderInfoDto.folderGroup))) {
					//コペルがあれば
					if (Folder.Id.COPULA.equals(folderInfoDto.folderId)) {
						// Within the VERSION group, the background is chosen by folder id, so only
						// the COPULA folder gets its own version background.
						rootView.setBackgroundResource(R.layout.layout_list_selecter_version_copula);
					} else {
						rootView.setBackgroundResource(R.layout.layout_list_selecter_version);
					}

				//ＤＪレベル
				} else if (("DJLEVEL".equals(folderInfoDto.folderGroup))) {
					rootView.setBackgroundResource(R.layout.layout_list_selecter_djlevel);

				//クリアランプ
				} else if (("CLEAR".equals(folderInfoDto.folderGroup))) {
					rootView.setBackgroundResource(R.layout.layout_list_selecter_clearlamp);

				//ボス
				} else if (("BOSS".equals(folderInfoDto.folderGroup))) {
					rootView.setBackgroundResource(R.layout.layout_list_selecter_legendaria);
				}

				//クリアランプ
				ImageView imageViewClearlamp = (ImageView)rootView.findViewById(R.id.imageView_clearlamp_fldlist);
				// The lamp drawable depends on both the folder's clear lamp and its difficulty
				// type, so the same lamp can look different for each difficulty.
				int drawableId = ViewUtil.getClearLampDrawable(folderInfoDto.clearLamp, folderInfoDto.musicDifficultyType);
				imageViewClearlamp.setBackgroundResource(drawableId);

				//表示楽曲数
				TextView textViewCount = (TextView)rootView.findViewById(R.id.textView_count_fldlist);
				// The count is turned into text first. If it were passed as an int,
				// TextView.setText(int) would treat it as a string resource id.
				textViewCount.setText(String.valueOf(folderInfoDto.count));

			}
		}

		return rootView;
	}

	/**
	 * 楽曲レイアウトを返す。
	 *
	 *
	 * @param avtivityContext
	 * @param context
	 * @param referenceScoreDto
	 * @param musicInfoDto
	 * @param aplSettingDto
	 * @param tableName
	 * @return
	 */
	public static LinearLayout getMusicLinearLayout(final Context avtivityContext,
		final Context context, final ReferenceScoreDto referenceScoreDto,
		final MusicInfoDto musicInfoDto, final AplSettingDto aplSettingDto,
		final String tableName) {

		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout rootView = (LinearLayout)layoutInflater.inflate(R.layout.layout_musiclist, null);

		MusicDto musicDto = musicInfoDto.getMusicDto();
		MusicDetailDto musicDetailDto = musicInfoDto.getMusicDetailDto();
		ScoreDto scoreDto = musicInfoDto.getScoreDto();

		// クリアランプ
		ImageView clearlampView = (ImageView)rootView.findViewById(R.id.imageView_clearlamp_list);
		// The lamp comes from the player's score but is styled by the chart's difficulty type.
		int drawableId = ViewUtil.getClearLampDrawable(scoreDto.clearLamp, musicDetailDto.musicDifficultyType);
		clearlampView.setBackgroundResource(drawableId);

		if ("1".equals(aplSettingDto.clearLampAnimationFlag)) {
			// The flag being "1" assumes that the drawable set just above is an AnimationDrawable.
			// Any other drawable type would make this cast throw ClassCastException.
			AnimationDrawable frameAnimation = (AnimationDrawable)clearlampView.getBackground();
			frameAnimation.start();
		}

		// レベル
		TextView textViewLevel = (TextView)rootView.findViewById(R.id.textView_level_list);
		textViewLevel.setText(musicDetailDto.musicDifficultyLevel);
		int musicDifficultyTypeColor = ViewUtil.getMusicDifficultyTypeColor(musicDetailDto.musicDifficultyType);
		// The level text colour follows the difficulty type, and the level is shown as given in
		// the detail DTO.
		textViewLevel.setTextColor(musicDifficultyTypeColor);

		// 楽曲名
		TextView textViewName = (TextView)rootView.findViewById(R.id.textView_name_list);
		textViewName.setText(musicDto.musicName);

		// 楽曲種別により楽曲タイトルの色を変更する
		if (Common.MUSIC_TYPE_NML.equals(musicDto.musicType) || Common.MUSIC_TYPE_LEG_FOLDER.equals(musicDto.musicType)) {
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_NML);
		} else if (Common.MUSIC_TYPE_LEG.equals(musicDto.musicType)) {
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_LEG);
			// Legend rows also get a legend background. This is the same background used for BOSS
			// folder rows.
			rootView.setBackgroundResource(R.layout.layout_list_selecter_legendaria);
		} else if (Version.V_COP.equals(musicDto.versionId)) {
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_COPULA);
		} else if (Common.MUSIC_TYPE_NEW.equals(musicDto.musicType)) {
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_NEW);
		} else if (Common.MUSIC_TYPE_PRESENT.equals(musicDto.musicType)) {
			System.out.println("MUSIC_TYPE_PRESENT");
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_PRESENT);
			// Present and future rows each replace the default row background. Future rows reuse
			// the NEW title colour.
			rootView.setBackgroundResource(R.layout.layout_list_selecter_present);
		} else if (Common.MUSIC_TYPE_FUTURE.equals(musicDto.musicType)) {
			System.out.println("MUSIC_TYPE_FUTURE");
			rootView.setBackgroundResource(R.layout.layout_list_selecter_future);
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_NEW);
		} else if (Common.MUSIC_TYPE_NEW_5KEY.equals(musicDto.musicType)) {
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_NEW_5KEY);
		} else {
			textViewName.setTextColor(ShowColor.MUSIC_TYPE_NEW);
		}

		//楽曲リスト設定値が設定ありのとき
		if (!CheckUtil.isBlank(aplSettingDto.musicListExtra)) {
			//楽曲リストの付加項目の設定が行われていれば
			TextView textExtra = (TextView)rootView.findViewById(R.id.textView_extra_list);
			// The extra column is filled only when musicListExtra is not blank. Any non-blank
			// value other than the three checked names shows the play count. For example,
			// "MISS_COUNT" shows missCount, and "RATE" would fall through to playCont.
			if ("EX_SCORE".equals(aplSettingDto.musicListExtra)) {
				textExtra.setText(String.valueOf(scoreDto.exScore));
			} else if ("DJ_LEVEL".equals(aplSettingDto.musicListExtra)) {
				textExtra.setText(scoreDto.djLevel);
			} else if ("MISS_COUNT".equals(aplSettingDto.musicListExtra)) {
				textExtra.setText(String.valueOf(scoreDto.missCount));
			} else {
				textExtra.setText(String.valueOf(scoreDto.playCont));
			}
		}

		//クリックイベント
		rootView.setOnClickListener(new View.OnClickListener() {
			// The song must be stored before refreshMusicInfo runs, because the detail view is
			// drawn from the reference DTO's selected entry together with tableName.
			@Override
			public void onClick(View v) {
				//選択された楽曲情報をセットする
				referenceScoreDto.setSelectedMusicInfoDto(musicInfoDto);

				//楽曲の詳細情報を表示する
				MusicListUtil.refreshMusicInfo(referenceScoreDto, tableName, context);
			}
		});

		//レイアウトを返す
		return rootView;

	}

	/**
	 * 楽曲レイアウトを返す。
	 *
	 * @param musicInfoDto
	 * @return
	 */
	public static LinearLayout getMusicLinearLayout(MusicInfoDto musicInfoDto) {

		return null;
	}

	/**
	 * 楽曲リストの更新を行う。
	 *
	 * @param avtivityContext
	 * @param context
	 * @param referenceDto
	 * @param aplSettingDto
	 * @param tableName
	 * @param cardId
	 */
	private static void refreshMusicList(final Context avtivityContext, final Context context,
			final ReferenceDto referenceDto, final AplSettingDto aplSettingDto,
			final String tableName, String cardId) {

		//処理の実行
		LinearLayoutFactory.executeTask(avtivityContext, context, referenceDto, aplSettingDto, tableName, cardId, false);

		//選択されたフォルダの情報を表示する
		if (referenceDto.getSelectedFolderInfoDto() == null) {
			// The task is started before the header text changes. If no folder is selected, a
			// prompt asking the user to choose a folder is shown instead of a name.
			referenceDto.getTextFolderInfo().setText("フォルダを選択してください。");
		} else {
			// The header reads the folder name, then " - ", then the NAME_MAP entry for the
			// currently selected difficulty type. Changing the difficulty elsewhere changes the
			// suffix on the next refresh.
			referenceDto.getTextFolderInfo().setText(
					referenceDto.getSelectedFolderInfoDto().folderName + " - " + MusicDifficultyType.NAME_MAP.get(referenceDto.getSelectedDifficultyType()));
		}
	}

	/**
	 * 楽曲リストの更新を行う。ライバル比較用。
	 *
	 * @param avtivityContext
	 * @param context
	 * @param referenceDto
	 * @param aplSettingDto
	 * @param tableName
	 * @param cardId
	 */
	private static void refreshMusicListRivalCompare(final Context avtivityContext, final Context context,
			final ReferenceDto referenceDto, final AplSettingDto aplSettingDto, final String tableName, final String cardId) {

		//処理の実行
		RivalCompareReferenceTask task = new RivalCompareReferenceTask(avtivityContext, context, tableName, cardId, referenceDto, false, aplSettingDto);
		// A new rival-compare task is built on every click and executed at once. It is passed
		// false, like the score path, and it receives the card id as well as the table name.
		task.execute();

		//選択されたフォルダの情報を表示する
		if (referenceDto.getSelectedFolderInfoDto() == null) {
			referenceDto.getTextFolderInfo().setText("フォルダを選択してください。");
		} else {
			// The header takes the same form as the score header with "VS " in front, which marks
			// the rival-compare screen.
			referenceDto.getTextFolderInfo().setText("VS "
					+ referenceDto.getSelectedFolderInfoDto().folderName
					+ " - "
					+  MusicDifficultyType.NAME_MAP.get(referenceDto.getSelectedDifficultyType()));
		}

	}

	/**
	 * 楽曲リストのデータの設定を行う。
	 *
	 * @param avtivityContext
	 * @param context
	 * @param referenceDto
	 * @param aplSettingDto
	 * @param tableName
	 * @param cardId
	 * @param isFolderRefresh 楽曲フォルダ部分を更新するか
	 */
	private static void executeTask(final Context avtivityContext, final Context context,
			final ReferenceDto referenceDto, final AplSettingDto aplSettingDto,
			final String tableName, final String cardId, boolean isFolderRefresh) {

		//楽曲データの取得とリストへの表示を行う
		ScoreReferenceTask task = new ScoreReferenceTask(avtivityContext, context, tableName, cardId, referenceDto, isFolderRefresh, aplSettingDto);
		// A new score task is built on each call. refreshMusicList always passes false here, so a
		// folder click in the score screen never asks for the folder part to be updated.
		task.execute();

	}

	/**
	 * スコアサマリーの更新を行う。
	 *
	 * @param avtivityContext
	 * @param context
	 * @param referenceSummaryDto
	 * @param aplSettingDto
	 */
	private static void refreshScoreSummary(final Context avtivityContext, final Context context, final ReferenceSummaryDto referenceSummaryDto, final AplSettingDto aplSettingDto) {

		//選択されたフォルダの情報を表示する
		if (referenceSummaryDto.getSelectedFolderInfoDto() == null) {
			// Unlike the score path, the header is written here before the task is started.
			referenceSummaryDto.getTextFolderInfo().setText("フォルダを選択してください。");
		} else {
			referenceSummaryDto.getTextFolderInfo().setText(
					referenceSummaryDto.getSelectedFolderInfoDto().folderName + " - " + MusicDifficultyType.NAME_MAP.get(referenceSummaryDto.getSelectedDifficultyType()));
		}

		//集計結果を表示する
		SummaryReferenceTask task = new SummaryReferenceTask(avtivityContext, context, referenceSummaryDto, aplSettingDto);
		// The summary task receives only the summary DTO and the settings. It gets no table name
		// or card id.
		task.execute();

	}

}
