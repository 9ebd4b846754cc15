/*
 * Shows a rival's scores, read for the card id passed in the "cardid" extra, in a screen with a
 * folder list, a music list and two view flippers: one for song detail and score pages, one for
 * button panels. Startup reads the app settings into aplSettingDto, puts every needed view into
 * the shared referenceScoreDto, and starts a ScoreReferenceTask through refreshList with both of
 * them. Click handlers change the difficulty type, sort set or sub-info column in those two
 * objects, then rerun the task. When saveMusicListSelect is FLAG_ON, the selected difficulty type
 * and sub-info page are written back through SettingUtil. Rival and "you" buttons start another
 * score activity and finish this one.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalbenix.constant.Application;
import jalbenix.constant.Common;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.constant.ShowColor;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.CardUserDto;
import jalbenix.db.dto.SortSettingDto;
import jalbenix.proc.ScoreReferenceTask;
import jalbenix.util.CheckUtil;
import jalbenix.util.CommonUtil;
import jalbenix.util.MusicListUtil;
import jalbenix.util.RivalDataUtil;
import jalbenix.util.SettingUtil;
import jalbenix.view.dto.ReferenceScoreDto;

/**
 * Everything is built in onCreate; the two flippers, the rival buttons and the filter labels are
 * wired once there, and later work runs through ScoreReferenceTask instances that share this
 * activity's two settings objects.
 */
public class ReferenceRivalScoreActivity extends Activity {

	/** 表示情報 */
	private final ReferenceScoreDto referenceScoreDto = new ReferenceScoreDto();

	/** アプリ環境設定情報 */
	private AplSettingDto aplSettingDto;

	/** AD */
	AdView adView;

	/**
	 * Setup order matters: the content view comes first so findViewById works, the dto is filled
	 * with every view and the selected difficulty before the first refreshFolderList call, and the
	 * initial label colours are computed only after that call.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws when
		// the window is already decorated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reference_score);

		// create ad banner
		adView = new AdView(this);
		// Unit id and size are set before loadAd, because an AdView needs both before it can
		// request an ad; the view is then added to the layout_adview container.
		adView.setAdUnitId(Application.AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		// start loading ad banner
		adView.loadAd(adRequest);
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_adview);
		layout.addView(adView);

		Intent i = getIntent();
		// The extra is the rival id put in by setReferenceScoreEvent; if the activity is started
		// without it, cardId is null and is still passed to every refresh.
		final String cardId = (String)i.getSerializableExtra("cardid");
		Log.d(ReferenceRivalScoreActivity.class.getSimpleName(), "catdID=" + cardId);

		// アプリ環境設定情報をセット
		aplSettingDto = SettingUtil.getAplSetting(getApplicationContext());

		// The list starts on the difficulty type stored in the app settings, so with saving
		// enabled the last SP/DP and NORMAL/HYPER/ANOTHER choice comes back.
		referenceScoreDto.setSelectedDifficultyType(aplSettingDto.initDifficultyType);

		referenceScoreDto.setFolderListLayout((LinearLayout)findViewById(R.id.listViewFolder));

		referenceScoreDto.setTextFolderInfo((TextView)findViewById(R.id.textView_folderInfo));

		referenceScoreDto.setMusicListLayout((LinearLayout)findViewById(R.id.listViewMusicList));

		final ViewFlipper viewFlipperMusicInfo = (ViewFlipper)findViewById(R.id.viewFlipper_musicinfo);
		// A stored sub-info page id is restored by flipping forward until the current child's id,
		// as a string, matches it; a blank value instead records the first shown page as the
		// stored one.
		if (!CheckUtil.isBlank(aplSettingDto.initSubinfo)) {
			// 保存されたサブ情報の画面まで送る（見つからなければ現在の画面を保存値とする）
			for (int j = 0; !String.valueOf(viewFlipperMusicInfo.getCurrentView().getId()).equals(aplSettingDto.initSubinfo);) {
				viewFlipperMusicInfo.showNext();
				// The counter caps the search: j is tested before it grows, so the break comes on
				// the sixth showNext when j reaches 5, and the page reached then becomes the
				// stored value in memory.
				if (j++ >= 5) {
					aplSettingDto.initSubinfo = String.valueOf(viewFlipperMusicInfo.getCurrentView().getId());
					break;
				}
			}
		} else {
			aplSettingDto.initSubinfo = String.valueOf(viewFlipperMusicInfo.getCurrentView().getId());
		}

		// Animations are set only after the restore loop, so the flips done while searching for
		// the stored page are not animated.
		Animation slideIn = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		viewFlipperMusicInfo.setInAnimation(slideIn);
		Animation slideOut = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
		viewFlipperMusicInfo.setOutAnimation(slideOut);
		final Button btnNext = (Button)findViewById(R.id.button_next);
		final Button btnPrevious = (Button)findViewById(R.id.button_previous);
		// Labels are computed once here for the restored page, and again after each flip in the
		// listeners below.
		setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);
		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipperMusicInfo.showNext();
				setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);
				// The shown page is stored only when the save flag is on; otherwise the flip is
				// not persisted and the next start uses the value already saved.
				if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
					aplSettingDto.initSubinfo = String.valueOf(viewFlipperMusicInfo.getCurrentView().getId());
					SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
				}
			}
		});

		btnPrevious.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipperMusicInfo.showPrevious();
				setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);
				if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
					aplSettingDto.initSubinfo = String.valueOf(viewFlipperMusicInfo.getCurrentView().getId());
					SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
				}
			}
		});

		// Both frames are looked up before the removals below; only frameRival and frameGraph are
		// taken out, so these two stay as flipper pages.
		final LinearLayout frameMusicDetail = (LinearLayout)viewFlipperMusicInfo.findViewById(R.id.frameMusciDetail);
		final LinearLayout frameScore = (LinearLayout)viewFlipperMusicInfo.findViewById(R.id.frameScore);
		// 以下のレイアウトは利用しない
		viewFlipperMusicInfo.removeView(viewFlipperMusicInfo.findViewById(R.id.frameRival));
		viewFlipperMusicInfo.removeView(viewFlipperMusicInfo.findViewById(R.id.frameGraph));
		// A saved page that was just removed leaves another page shown, so the labels follow it.
		setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);

		// Lookups go through frameMusicDetail because frameScore also has a textView_musicname
		// child; searching the whole activity could return the wrong one.
		referenceScoreDto.setTextViewMusciNameMusicDetail((TextView)frameMusicDetail.findViewById(R.id.textView_musicname));
		referenceScoreDto.setTextViewGenre((TextView)frameMusicDetail.findViewById(R.id.textView_genre));
		referenceScoreDto.setTextViewArtist((TextView)frameMusicDetail.findViewById(R.id.textView_artist));
		referenceScoreDto.setTextViewBpm((TextView)frameMusicDetail.findViewById(R.id.textView_bpm));
		referenceScoreDto.setTextViewPlayStyle((TextView)frameMusicDetail.findViewById(R.id.textView_playstyle));
		referenceScoreDto.setTextViewDifficType((TextView)frameMusicDetail.findViewById(R.id.textView_diffictype));
		referenceScoreDto.setTextViewDifficLevel((TextView)frameMusicDetail.findViewById(R.id.textView_difficlevel));
		referenceScoreDto.setTextViewTotalNotes((TextView)frameMusicDetail.findViewById(R.id.textView_totalnotes));
		referenceScoreDto.setTextViewVersion((TextView)frameMusicDetail.findViewById(R.id.textView_version));

		// The same id textView_musicname is resolved inside frameScore, giving the score page its
		// own song-name view separate from the detail page one.
		referenceScoreDto.setTextViewMusciNameScore((TextView)frameScore.findViewById(R.id.textView_musicname));
		referenceScoreDto.setTextViewClearLamp((TextView)frameScore.findViewById(R.id.textView_clearlamp));
		referenceScoreDto.setTextViewDjLevel((TextView)frameScore.findViewById(R.id.textView_djlevel));
		referenceScoreDto.setTextViewExscore((TextView)frameScore.findViewById(R.id.textView_exscore));
		referenceScoreDto.setTextViewExscoreNext((TextView)frameScore.findViewById(R.id.textView_exscore_next));
		referenceScoreDto.setTextViewPGreat((TextView)frameScore.findViewById(R.id.textView_pgreat));
		referenceScoreDto.setTextViewGreat((TextView)frameScore.findViewById(R.id.textView_great));
		referenceScoreDto.setTextViewMissCount((TextView)frameScore.findViewById(R.id.textView_misscount));
		referenceScoreDto.setTextViewPlayCount((TextView)frameScore.findViewById(R.id.textView_playcount));
		referenceScoreDto.setTextViewDjPoint((TextView)frameScore.findViewById(R.id.textView_djpoint));

		// The second flipper cycles the bottom button panels (difficulty type, sort and sub-info,
		// rivals) and only changes labels; it never triggers a refresh.
		final ViewFlipper viewFlipperButton = (ViewFlipper)findViewById(R.id.viewFlipper_button);

		viewFlipperButton.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		viewFlipperButton.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		final Button btnNext2 = (Button)findViewById(R.id.button_next2);
		final Button btnPrevious2 = (Button)findViewById(R.id.button_previous2);
		setButtonText2(viewFlipperButton.getCurrentView().getId(), btnNext2, btnPrevious2);
		btnNext2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipperButton.showNext();
				setButtonText2(viewFlipperButton.getCurrentView().getId(), btnNext2, btnPrevious2);
			}
		});

		btnPrevious2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipperButton.showPrevious();
				setButtonText2(viewFlipperButton.getCurrentView().getId(), btnNext2, btnPrevious2);
			}
		});

		final LinearLayout frameButtonMain = (LinearLayout)findViewById(R.id.frameButtonMain);
		final LinearLayout frameButtonSubinfo = (LinearLayout)findViewById(R.id.frameButtonSortSubinfo);
		final LinearLayout frameButtonRival = (LinearLayout)findViewById(R.id.frameButtonRival);

		// These six labels must be in the dto before refreshFolderList runs, because the task is
		// handed the dto as it is at that moment.
		referenceScoreDto.setTextViewSP((TextView)frameButtonMain.findViewById(R.id.textView_sp));
		referenceScoreDto.setTextViewDP((TextView)frameButtonMain.findViewById(R.id.textView_dp));
		referenceScoreDto.setTextViewAll((TextView)frameButtonMain.findViewById(R.id.textView_alldifftype));
		referenceScoreDto.setTextViewNormal((TextView)frameButtonMain.findViewById(R.id.textView_normal));
		referenceScoreDto.setTextViewHyper((TextView)frameButtonMain.findViewById(R.id.textView_hyper));
		referenceScoreDto.setTextViewAnother((TextView)frameButtonMain.findViewById(R.id.textView_another));

		// "RIVAL_SCORE" is the table name every refresh in this activity passes, with the card id
		// from the intent.
		refreshFolderList(referenceScoreDto, "RIVAL_SCORE", cardId);

		final TextView textViewSP = referenceScoreDto.getTextViewSP();
		final TextView textViewDP = referenceScoreDto.getTextViewDP();
		final TextView textViewAll = referenceScoreDto.getTextViewAll();
		final TextView textViewNormal = referenceScoreDto.getTextViewNormal();
		final TextView textViewHyper = referenceScoreDto.getTextViewHyper();
		final TextView textViewAnother = referenceScoreDto.getTextViewAnother();

		// Only the four SP constants count as single play; any other value, including null or a DP
		// constant, lights DP. For example, DP_HYPER gives isSp false, so DP gets MODE_SELECTED.
		boolean isSp = MusicDifficultyType.SP_ALL.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_NORMAL.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_HYPER.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_ANOTHER.equals(referenceScoreDto.getSelectedDifficultyType());

		// All four level labels are reset to NOT_SELECTED first, so only the one chosen below ends
		// up coloured.
		textViewSP.setTextColor(isSp ? ShowColor.MODE_SELECTED : ShowColor.NOT_SELECTED);
		textViewDP.setTextColor(isSp ? ShowColor.NOT_SELECTED : ShowColor.MODE_SELECTED);
		textViewAll.setTextColor(ShowColor.NOT_SELECTED);
		textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
		textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
		textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
		// 譜面タイプを選択状態に変更
		if (MusicDifficultyType.SP_NORMAL.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.DP_NORMAL.equals(referenceScoreDto.getSelectedDifficultyType())) {
			textViewNormal.setTextColor(ShowColor.NORMAL);
		} else if (MusicDifficultyType.SP_HYPER.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.DP_HYPER.equals(referenceScoreDto.getSelectedDifficultyType())) {
			textViewHyper.setTextColor(ShowColor.HYPER);
		} else if (MusicDifficultyType.SP_ANOTHER.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.DP_ANOTHER.equals(referenceScoreDto.getSelectedDifficultyType())) {
			textViewAnother.setTextColor(ShowColor.ANOTHER);
		} else {
			// Reached for SP_ALL, DP_ALL or any value matching none of the six
			// NORMAL/HYPER/ANOTHER constants, so ALL is the fallback highlight.
			textViewAll.setTextColor(ShowColor.ALL);
		}

		final TextView textViewSort1 = (TextView)frameButtonSubinfo.findViewById(R.id.textView_sort1);
		final TextView textViewSort2 = (TextView)frameButtonSubinfo.findViewById(R.id.textView_sort2);
		final TextView textViewSort3 = (TextView)frameButtonSubinfo.findViewById(R.id.textView_sort3);

		final Map<String, SortSettingDto> sortSettingMap = new HashMap<String, SortSettingDto>();

		// Sort sets are matched by setId "1" to "3"; their names label the three buttons and all
		// sets go into the map, keyed by id, so each click can look its set up later.
		List<SortSettingDto> sortSettingList = SettingUtil.getSortSettingList(getApplicationContext());

		for (SortSettingDto sortSettingDto : sortSettingList) {
			if ("1".equals(sortSettingDto.setId)) {
				textViewSort1.setText(sortSettingDto.setName);
			} else if ("2".equals(sortSettingDto.setId)) {
				textViewSort2.setText(sortSettingDto.setName);
			} else if ("3".equals(sortSettingDto.setId)) {
				textViewSort3.setText(sortSettingDto.setName);
			}
			// Sets with other ids are still stored but have no button; with a repeated id the
			// later entry replaces the earlier one in both the map and the label.
			sortSettingMap.put(sortSettingDto.setId, sortSettingDto);
		}

		textViewSort1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen set's sort fields are copied into aplSettingDto, which the new task
				// receives; the sort is not saved to preferences here.
				updateAplSetting(sortSettingMap.get("1"));
				refreshMusicList(referenceScoreDto, "RIVAL_SCORE", cardId);
			}
		});

		textViewSort2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAplSetting(sortSettingMap.get("2"));
				refreshMusicList(referenceScoreDto, "RIVAL_SCORE", cardId);
			}
		});

		textViewSort3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAplSetting(sortSettingMap.get("3"));
				refreshMusicList(referenceScoreDto, "RIVAL_SCORE", cardId);
			}
		});

		// Scoped to frameButtonSubinfo because textView_exscore and textView_djlevel ids also
		// exist in the score frame.
		final TextView textViewSubinfoExscore = (TextView)frameButtonSubinfo.findViewById(R.id.textView_exscore);
		final TextView textViewSubinfoDjLevel = (TextView)frameButtonSubinfo.findViewById(R.id.textView_djlevel);
		final TextView textViewSubinfoMiss = (TextView)frameButtonSubinfo.findViewById(R.id.textView_miss);
		final TextView textViewSubinfoPlay = (TextView)frameButtonSubinfo.findViewById(R.id.textView_play);

		textViewSubinfoExscore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra column lives only in aplSettingDto in memory; unlike the difficulty
				// type it is never saved through SettingUtil here.
				aplSettingDto.musicListExtra = "EX_SCORE";
				refreshMusicList(referenceScoreDto, "RIVAL_SCORE", cardId);
			}
		});

		textViewSubinfoDjLevel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aplSettingDto.musicListExtra = "DJ_LEVEL";
				refreshMusicList(referenceScoreDto, "RIVAL_SCORE", cardId);
			}
		});

		textViewSubinfoMiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aplSettingDto.musicListExtra = "MISS_COUNT";
				refreshMusicList(referenceScoreDto, "RIVAL_SCORE", cardId);
			}
		});

		textViewSubinfoPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aplSettingDto.musicListExtra = "PLAY_COUNT";
				refreshMusicList(referenceScoreDto, "RIVAL_SCORE", cardId);
			}
		});

		// Ten rival slots, "sp1" to "sp5" and "dp1" to "dp5", are filled in the same way: a dto
		// keyed by the slot name, loaded through RivalDataUtil, labelled with its djName and wired
		// to open that rival's scores.
		final Map<String, CardUserDto> rivalMap = new HashMap<String, CardUserDto>();

		final CardUserDao cardUserDao = new CardUserDao(getApplicationContext());

		final CardUserDto cardUserDtoSP1 = new CardUserDto();
		// The slot key goes in cardId before getRivalData, which is given the dao and this dto;
		// djName and iidxId are read from the same object afterwards.
		cardUserDtoSP1.cardId = "sp1";
		// 対象ユーザー情報を取得
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP1);
		rivalMap.put("sp1", cardUserDtoSP1);

		TextView textViewRivalSP1 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_sp1);
		// The DJ name passes through CommonUtil.replaceHyphen before being shown.
		textViewRivalSP1.setText(CommonUtil.replaceHyphen(cardUserDtoSP1.djName));

		// This activity is passed so that the click can finish it after starting the new one; the
		// click is attached only if the label is enabled.
		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP1, cardUserDtoSP1.iidxId, this);

		final CardUserDto cardUserDtoSP2 = new CardUserDto();
		cardUserDtoSP2.cardId = "sp2";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP2);
		rivalMap.put("sp2", cardUserDtoSP2);

		TextView textViewRivalSP2 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_sp2);
		textViewRivalSP2.setText(CommonUtil.replaceHyphen(cardUserDtoSP2.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP2, cardUserDtoSP2.iidxId, this);

		final CardUserDto cardUserDtoSP3 = new CardUserDto();
		cardUserDtoSP3.cardId = "sp3";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP3);
		rivalMap.put("sp3", cardUserDtoSP3);

		TextView textViewRivalSP3 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_sp3);
		textViewRivalSP3.setText(CommonUtil.replaceHyphen(cardUserDtoSP3.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP3, cardUserDtoSP3.iidxId, this);

		final CardUserDto cardUserDtoSP4 = new CardUserDto();
		cardUserDtoSP4.cardId = "sp4";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP4);
		rivalMap.put("sp4", cardUserDtoSP4);

		TextView textViewRivalSP4 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_sp4);
		textViewRivalSP4.setText(CommonUtil.replaceHyphen(cardUserDtoSP4.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP4, cardUserDtoSP4.iidxId, this);

		final CardUserDto cardUserDtoSP5 = new CardUserDto();
		cardUserDtoSP5.cardId = "sp5";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP5);
		rivalMap.put("sp5", cardUserDtoSP5);

		TextView textViewRivalSP5 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_sp5);
		textViewRivalSP5.setText(CommonUtil.replaceHyphen(cardUserDtoSP5.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP5, cardUserDtoSP5.iidxId, this);

		final CardUserDto cardUserDtoDP1 = new CardUserDto();
		cardUserDtoDP1.cardId = "dp1";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP1);
		rivalMap.put("dp1", cardUserDtoDP1);

		TextView textViewRivalDP1 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_dp1);
		textViewRivalDP1.setText(CommonUtil.replaceHyphen(cardUserDtoDP1.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP1, cardUserDtoDP1.iidxId, this);

		final CardUserDto cardUserDtoDP2 = new CardUserDto();
		cardUserDtoDP2.cardId = "dp2";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP2);
		rivalMap.put("dp2", cardUserDtoDP2);

		TextView textViewRivalDP2 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_dp2);
		textViewRivalDP2.setText(CommonUtil.replaceHyphen(cardUserDtoDP2.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP2, cardUserDtoDP2.iidxId, this);

		final CardUserDto cardUserDtoDP3 = new CardUserDto();
		cardUserDtoDP3.cardId = "dp3";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP3);
		rivalMap.put("dp3", cardUserDtoDP3);

		TextView textViewRivalDP3 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_dp3);
		textViewRivalDP3.setText(CommonUtil.replaceHyphen(cardUserDtoDP3.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP3, cardUserDtoDP3.iidxId, this);

		final CardUserDto cardUserDtoDP4 = new CardUserDto();
		cardUserDtoDP4.cardId = "dp4";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP4);
		rivalMap.put("dp4", cardUserDtoDP4);

		TextView textViewRivalDP4 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_dp4);
		textViewRivalDP4.setText(CommonUtil.replaceHyphen(cardUserDtoDP4.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP4, cardUserDtoDP4.iidxId, this);

		final CardUserDto cardUserDtoDP5 = new CardUserDto();
		cardUserDtoDP5.cardId = "dp5";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP5);
		rivalMap.put("dp5", cardUserDtoDP5);

		TextView textViewRivalDP5 = (TextView)frameButtonRival.findViewById(R.id.textView_rival_dp5);
		textViewRivalDP5.setText(CommonUtil.replaceHyphen(cardUserDtoDP5.djName));

		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP5, cardUserDtoDP5.iidxId, this);

		// The "you" label leaves rival mode: it opens ReferenceScoreActivity with no card id and
		// finishes this screen so it is not left behind.
		final TextView textViewRivalYou = (TextView)frameButtonRival.findViewById(R.id.textView_you);

		textViewRivalYou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), ReferenceScoreActivity.class);
				// NEW_TASK is needed because the intent is started from application context state,
				// and Android requires that flag when an activity is launched from a non-activity
				// context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				finish();
			}
		});

		textViewSP.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The util returns true only when it changed the type in the dto; when it returns
				// false nothing is recoloured, refreshed or saved.
				if (MusicListUtil.setMusicDifficultyTypeSPDP(referenceScoreDto, "SP")) {
					textViewSP.setTextColor(ShowColor.MODE_SELECTED);
					// The text is set again, unchanged, right after the colour change; the same
					// pair of calls follows every label recolour in these handlers.
					textViewSP.setText(textViewSP.getText().toString());
					textViewDP.setTextColor(ShowColor.NOT_SELECTED);
					textViewDP.setText(textViewDP.getText().toString());
					// A play-style change reloads the folder list rather than only the music list,
					// since the flag passed to refreshList is true.
					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", cardId);
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						// The saved type is read back from the dto, so it holds whatever combined
						// value the util set, such as a DP level kept when switching from SP.
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		textViewDP.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeSPDP(referenceScoreDto, "DP")) {
					textViewSP.setTextColor(ShowColor.NOT_SELECTED);
					textViewSP.setText(textViewSP.getText().toString());
					textViewDP.setTextColor(ShowColor.MODE_SELECTED);
					textViewDP.setText(textViewDP.getText().toString());
					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", cardId);
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		textViewAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The level handlers mirror the SP/DP ones: the util decides whether the type
				// changes, exactly one of the four labels gets its own colour, and the folder list
				// is reloaded.
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "ALL")) {
					textViewAll.setTextColor(ShowColor.ALL);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", cardId);
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		textViewNormal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "NORMAL")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NORMAL);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", cardId);
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		textViewHyper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "HYPER")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.HYPER);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", cardId);
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		textViewAnother.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "ANOTHER")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.ANOTHER);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", cardId);
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});
	}

	/**
	 * The ad view is destroyed before super.onDestroy, releasing its resources while the activity
	 * is still in its destroy step.
	 */
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * On the detail page both buttons read スコア情報 and on any other page both read 曲情報; both
	 * directions name the same page, since the flipper wraps around and only these two info pages
	 * are left after the removals.
	 */
	private void setButtonText(int currentId, Button btnNext, Button btnPrevious) {
		if (currentId == R.id.frameMusciDetail) {
			btnNext.setText("スコア情報");
			btnPrevious.setText("スコア情報");
		} else {
			btnNext.setText("曲情報");
			btnPrevious.setText("曲情報");
		}
	}

	/**
	 * Labels assume the panel order main, sort/sub-info, rival, with wrap-around: on main, next is
	 * the settings panel (表示設定) and previous is the rival panel (ライバル). Any id other than main or
	 * rival is treated as the settings panel.
	 */
	private void setButtonText2(int currentId, Button btnNext, Button btnPrevious) {
		if (currentId == R.id.frameButtonMain) {
			btnNext.setText("表示設定");
			btnPrevious.setText("ライバル");
		} else if (currentId == R.id.frameButtonRival) {
			btnNext.setText("譜面タイプ");
			btnPrevious.setText("表示設定");
		} else {
			btnNext.setText("ライバル");
			btnPrevious.setText("譜面タイプ");
		}
	}

	/**
	 * ソート設定を更新します
	 * @param sortSettingDto ソート設定情報
	 */
	private void updateAplSetting(SortSettingDto sortSettingDto) {
		aplSettingDto.sort1Id = sortSettingDto.sort1Id;
		aplSettingDto.sort1Order = sortSettingDto.sort1Order;
		aplSettingDto.sort2Id = sortSettingDto.sort2Id;
		aplSettingDto.sort2Order = sortSettingDto.sort2Order;
		aplSettingDto.sort3Id = sortSettingDto.sort3Id;
		aplSettingDto.sort3Order = sortSettingDto.sort3Order;
	}

	/**
	 * フォルダリスト（サブ情報）を表示します
	 */
	private void refreshFolderList(ReferenceScoreDto referenceScoreDto, String tableName, String cardId) {
		refreshList(referenceScoreDto, tableName, cardId, true);
	}

	/**
	 * 楽曲リスト（メイン情報）を表示します
	 */
	private void refreshMusicList(ReferenceScoreDto referenceScoreDto, String tableName, String cardId) {
		refreshList(referenceScoreDto, tableName, cardId, false);
	}

	/**
	 * リストを表示します
	 */
	private void refreshList(ReferenceScoreDto referenceScoreDto, String tableName, String cardId, boolean isFolderRefresh) {
		new ScoreReferenceTask(this, getApplicationContext(), tableName, cardId, referenceScoreDto, isFolderRefresh, aplSettingDto).execute();
	}

	/**
	 * 譜面参照ボタンを選択した際のイベントを追加します
	 */
	private static void setReferenceScoreEvent(final Context context, TextView button, final String iidxId, final Activity activity) {
		if (button != null && button.isEnabled()) {
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The rival's iidxId becomes the "cardid" extra that onCreate reads; because
					// it reopens this same class, the new instance shows that rival's scores.
					Intent intent = new Intent(context, ReferenceRivalScoreActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// アクション文字列を設定する
					intent.setAction(Intent.ACTION_SEND);
					// 情報を追加する
					intent.putExtra("cardid", iidxId);
					// インテント投入
					context.startActivity(intent);

					// Finishing the current instance keeps only one rival screen in the back
					// stack, whichever rival was chosen last.
					activity.finish();
				}
			});
		}
	}
}
