/*
 * Builds a score-browsing screen out of a banner ad, two ViewFlipper panels and a set of tappable
 * text labels, and keeps the current choices in a shared ReferenceScoreDto and in an AplSettingDto
 * loaded at start. onCreate looks up every widget that the detail pages need and hands each one to
 * the ReferenceScoreDto, so code that later receives that dto can reach the views. Tapping a
 * difficulty, sort or sub-info label changes the dto or the in-memory settings and then starts a
 * ScoreReferenceTask through refreshList, in every shown call with the table name "SCORE".
 * Detail-page and difficulty choices are written back through SettingUtil only when
 * saveMusicListSelect equals Common.FLAG_ON. A rival label opens ReferenceRivalScoreActivity for
 * that rival and closes this screen.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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

import jalbenix.adapter.MusicListAdapter;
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
import jalbenix.view.ChartView;
import jalbenix.view.dto.ReferenceScoreDto;

/**
 * Score reference screen.
 */
public class ReferenceScoreActivity extends Activity {

	/**
	 * Design data object.
	 */
	private final ReferenceScoreDto referenceScoreDto = new ReferenceScoreDto();

	/** Apl setting data. */
	private AplSettingDto aplSettingDto;

	/**
	 * Banner view created in onCreate and released in onDestroy; it has package access rather than
	 * private, so other classes in this package can reach it.
	 */
	AdView adView;

	/**
	 * Builds the screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android refuses window
		// features once content has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reference_score);

		// The banner is built in code rather than taken from the layout, and its unit id and size
		// are set before loadAd because the ads library needs both before a request can be made.
		adView = new AdView(this);
		adView.setAdUnitId(Application.AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The banner only appears on screen once it is added to the layout_adview container from
		// the inflated layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_adview);
		layout.addView(adView);

		// The settings read here form one object shared by every handler below; handlers mutate it
		// in place, so any later save stores all earlier in-memory changes too, including sort and
		// sub-info choices.
		aplSettingDto = SettingUtil.getAplSetting(getApplicationContext());
		// The saved difficulty becomes the starting selection; the SP/DP and NORMAL/HYPER/ANOTHER
		// colouring further down is derived from this value.
		referenceScoreDto.setSelectedDifficultyType(aplSettingDto.initDifficultyType);
		// The adapter receives the same aplSettingDto reference that the click handlers below
		// mutate.
		referenceScoreDto.setMusicListAdapter(new MusicListAdapter(this, R.layout.layout_musiclist,
				R.id.textView_name_list, aplSettingDto));
		// The folder list, its info line and the music list containers are stored in the dto so
		// that code receiving the dto, such as the ScoreReferenceTask started in refreshList, can
		// reach them.
		referenceScoreDto.setFolderListLayout((LinearLayout) findViewById(R.id.listViewFolder));
		referenceScoreDto.setTextFolderInfo((TextView) findViewById(R.id.textView_folderInfo));
		referenceScoreDto.setMusicListLayout((LinearLayout) findViewById(R.id.listViewMusicList));

		// region 右側表示切替

		final ViewFlipper viewFlipperMusicInfo = (ViewFlipper) findViewById(R.id.viewFlipper_musicinfo);
		// Restores the last shown detail page: initSubinfo holds a view id written as a decimal
		// string, and the flipper is advanced until the current child's id string equals it. If
		// the shown child already matches, the loop body never runs; if the saved id belongs to
		// the next child, one showNext ends the loop.
		if (!CheckUtil.isBlank(aplSettingDto.initSubinfo)) {
			// limit caps the search: showNext runs before the check, so at most six advances
			// happen (limit 0 through 5). If no child matched by then, the page reached after the
			// sixth advance becomes the new initSubinfo, which replaces the unmatched value in
			// memory only; it is not saved here.
			int limit = 0;
			while (!String.valueOf(viewFlipperMusicInfo.getCurrentView().getId()).equals(aplSettingDto.initSubinfo)) {
				viewFlipperMusicInfo.showNext();
				if (limit >= 5)
				{
					aplSettingDto.initSubinfo = String.valueOf(viewFlipperMusicInfo.getCurrentView().getId());
					break;
				}
				limit++;
			}
		} else {
			// With nothing saved, the page currently shown becomes the remembered page, so the
			// save in the page handlers and the comparison above always have a value to work with.
			aplSettingDto.initSubinfo = String.valueOf(viewFlipperMusicInfo.getCurrentView().getId());
		}

		viewFlipperMusicInfo.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		viewFlipperMusicInfo.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

		final Button btnNext = (Button) findViewById(R.id.button_next);
		final Button btnPrevious = (Button) findViewById(R.id.button_previous);

		// The labels are computed from the view actually shown after the restore step, since that
		// page depends on the saved setting.
		setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);

		// Each page change relabels both buttons and, when saveMusicListSelect is FLAG_ON, writes
		// the new page id back and saves the whole settings object, so the next onCreate reopens
		// the same page.
		btnNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewFlipperMusicInfo.showNext();

				setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);
				if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
					aplSettingDto.initSubinfo = String.valueOf(viewFlipperMusicInfo.getCurrentView().getId());
					SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
				}
			}
		});

		// Mirror of the next-page handler, moving backwards through the flipper with the same
		// relabel and optional save.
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
		/**
		 * 楽曲詳細部
		 */
		final LinearLayout frameMusicDetail = (LinearLayout) findViewById(R.id.frameMusciDetail);
		// Each detail page is looked up as its own frame because several widget ids, such as
		// textView_musicname, occur in more than one page; searching inside a frame picks that
		// page's copy.
		final LinearLayout frameScore = (LinearLayout) findViewById(R.id.frameScore);
		final LinearLayout frameRival = (LinearLayout) findViewById(R.id.frameRival);
		final LinearLayout frameGraph = (LinearLayout) findViewById(R.id.frameGraph);

		// 基本情報
		referenceScoreDto.setTextViewMusciNameMusicDetail((TextView) frameMusicDetail.findViewById(R.id.textView_musicname));
		// Music-detail widgets; the frame-scoped lookup keeps this page's name view apart from the
		// ones found in the score and rival frames.
		referenceScoreDto.setTextViewGenre((TextView) frameMusicDetail.findViewById(R.id.textView_genre));
		referenceScoreDto.setTextViewArtist((TextView) frameMusicDetail.findViewById(R.id.textView_artist));
		referenceScoreDto.setTextViewBpm((TextView) frameMusicDetail.findViewById(R.id.textView_bpm));
		referenceScoreDto.setTextViewPlayStyle((TextView) frameMusicDetail.findViewById(R.id.textView_playstyle));
		referenceScoreDto.setTextViewDifficType((TextView) frameMusicDetail.findViewById(R.id.textView_diffictype));
		referenceScoreDto.setTextViewDifficLevel((TextView) frameMusicDetail.findViewById(R.id.textView_difficlevel));
		referenceScoreDto.setTextViewTotalNotes((TextView) frameMusicDetail.findViewById(R.id.textView_totalnotes));
		referenceScoreDto.setTextViewVersion((TextView) frameMusicDetail.findViewById(R.id.textView_version));

		// スコア情報
		referenceScoreDto.setTextViewMusciNameScore((TextView) frameScore.findViewById(R.id.textView_musicname));
		// Score-page widgets, including the name view with the same id as on the detail page but
		// resolved inside frameScore, so it is a different view.
		referenceScoreDto.setTextViewClearLamp((TextView) frameScore.findViewById(R.id.textView_clearlamp));
		referenceScoreDto.setTextViewDjLevel((TextView) frameScore.findViewById(R.id.textView_djlevel));
		referenceScoreDto.setTextViewExscore((TextView) frameScore.findViewById(R.id.textView_exscore));
		referenceScoreDto.setTextViewExscoreNext((TextView) frameScore.findViewById(R.id.textView_exscore_next));
		referenceScoreDto.setTextViewPGreat((TextView) frameScore.findViewById(R.id.textView_pgreat));
		referenceScoreDto.setTextViewGreat((TextView) frameScore.findViewById(R.id.textView_great));
		referenceScoreDto.setTextViewMissCount((TextView) frameScore.findViewById(R.id.textView_misscount));
		referenceScoreDto.setTextViewPlayCount((TextView) frameScore.findViewById(R.id.textView_playcount));
		referenceScoreDto.setTextViewDjPoint((TextView) frameScore.findViewById(R.id.textView_djpoint));

		// ライバル情報
		referenceScoreDto.setTextViewMusciNameRival((TextView) frameRival.findViewById(R.id.textView_musicname));

		// 楽曲詳細部-ライバル-自己ベスト
		referenceScoreDto.setTextViewYouClearLamp((TextView) frameRival.findViewById(R.id.textView_youclearlamp));
		// Own-best row of the rival page, looked up inside frameRival like the rival rows that
		// follow.
		referenceScoreDto.setTextViewYouDjLevel((TextView) frameRival.findViewById(R.id.textView_youdjlevel));
		referenceScoreDto.setTextViewYouExScore((TextView) frameRival.findViewById(R.id.textView_youexscore));
		referenceScoreDto.setTextViewYouMissCount((TextView) frameRival.findViewById(R.id.textView_youmisscount));

		// 楽曲詳細部-ライバル-ライバルグループ1
		referenceScoreDto.setTextViewRival1Name((TextView) frameRival.findViewById(R.id.textView_rival1name));
		// Each rival slot from 1 to 5 has views for name, clear lamp, DJ level, EX score with its
		// result, and miss count with its result.
		referenceScoreDto.setTextViewRival1ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival1clearlamp));
		referenceScoreDto.setTextViewRival1DjLevel((TextView) frameRival.findViewById(R.id.textView_rival1djlevel));
		referenceScoreDto.setTextViewRival1ExScore((TextView) frameRival.findViewById(R.id.textView_rival1exscore));
		referenceScoreDto.setTextViewRival1ExScoreResult((TextView) frameRival
				.findViewById(R.id.textView_rival1exscore_result));
		referenceScoreDto.setTextViewRival1MissCount((TextView) frameRival.findViewById(R.id.textView_rival1misscount));
		referenceScoreDto.setTextViewRival1MissCountResult((TextView) frameRival
				.findViewById(R.id.textView_rival1misscount_result));

		// 楽曲詳細部-ライバル-ライバルグループ2
		referenceScoreDto.setTextViewRival2Name((TextView) frameRival.findViewById(R.id.textView_rival2name));
		referenceScoreDto.setTextViewRival2ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival2clearlamp));
		referenceScoreDto.setTextViewRival2DjLevel((TextView) frameRival.findViewById(R.id.textView_rival2djlevel));
		referenceScoreDto.setTextViewRival2ExScore((TextView) frameRival.findViewById(R.id.textView_rival2exscore));
		referenceScoreDto.setTextViewRival2ExScoreResult((TextView) frameRival
				.findViewById(R.id.textView_rival2exscore_result));
		referenceScoreDto.setTextViewRival2MissCount((TextView) frameRival.findViewById(R.id.textView_rival2misscount));
		referenceScoreDto.setTextViewRival2MissCountResult((TextView) frameRival
				.findViewById(R.id.textView_rival2misscount_result));

		// 楽曲詳細部-ライバル-ライバルグループ3
		referenceScoreDto.setTextViewRival3Name((TextView) frameRival.findViewById(R.id.textView_rival3name));
		referenceScoreDto.setTextViewRival3ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival3clearlamp));
		referenceScoreDto.setTextViewRival3DjLevel((TextView) frameRival.findViewById(R.id.textView_rival3djlevel));
		referenceScoreDto.setTextViewRival3ExScore((TextView) frameRival.findViewById(R.id.textView_rival3exscore));
		referenceScoreDto.setTextViewRival3ExScoreResult((TextView) frameRival
				.findViewById(R.id.textView_rival3exscore_result));
		referenceScoreDto.setTextViewRival3MissCount((TextView) frameRival.findViewById(R.id.textView_rival3misscount));
		referenceScoreDto.setTextViewRival3MissCountResult((TextView) frameRival
				.findViewById(R.id.textView_rival3misscount_result));

		// 楽曲詳細部-ライバル-ライバルグループ4
		referenceScoreDto.setTextViewRival4Name((TextView) findViewById(R.id.textView_rival4name));
		// Several rival 4 and 5 views are found through the activity's findViewById, which
		// searches the whole content view rather than only frameRival.
		referenceScoreDto.setTextViewRival4ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival4clearlamp));
		referenceScoreDto.setTextViewRival4DjLevel((TextView) frameRival.findViewById(R.id.textView_rival4djlevel));
		referenceScoreDto.setTextViewRival4ExScore((TextView) findViewById(R.id.textView_rival4exscore));
		referenceScoreDto.setTextViewRival4ExScoreResult((TextView) findViewById(R.id.textView_rival4exscore_result));
		referenceScoreDto.setTextViewRival4MissCount((TextView) findViewById(R.id.textView_rival4misscount));
		referenceScoreDto.setTextViewRival4MissCountResult((TextView) findViewById(R.id.textView_rival4misscount_result));

		// 楽曲詳細部-ライバル-ライバルグループ5
		referenceScoreDto.setTextViewRival5Name((TextView) findViewById(R.id.textView_rival5name));
		referenceScoreDto.setTextViewRival5ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival5clearlamp));
		referenceScoreDto.setTextViewRival5DjLevel((TextView) frameRival.findViewById(R.id.textView_rival5djlevel));
		referenceScoreDto.setTextViewRival5ExScore((TextView) findViewById(R.id.textView_rival5exscore));
		referenceScoreDto.setTextViewRival5ExScoreResult((TextView) findViewById(R.id.textView_rival5exscore_result));
		referenceScoreDto.setTextViewRival5MissCount((TextView) findViewById(R.id.textView_rival5misscount));
		referenceScoreDto.setTextViewRival5MissCountResult((TextView) findViewById(R.id.textView_rival5misscount_result));

		// 楽曲詳細部-グラフ
		referenceScoreDto.setLineGraph((ChartView) frameGraph.findViewById(R.id.graph_line));
		// Graph page: the chart view plus the two labels that choose what it plots are stored in
		// the dto.
		referenceScoreDto.setTextViewExScoreGraph((TextView) frameGraph.findViewById(R.id.btnExScore));
		referenceScoreDto.setTextViewMissCountGraph((TextView) frameGraph.findViewById(R.id.btnMiss));
		// The graph starts on the "exscore" key, matching the white and gray colours given to the
		// two graph labels just below.
		referenceScoreDto.setSelectedGraph("exscore");

		// グラフボタン
		final TextView exScoreGraphButton = (TextView) frameGraph.findViewById(R.id.btnExScore);
		final TextView missCountGraphButton = (TextView) frameGraph.findViewById(R.id.btnMiss);
		exScoreGraphButton.setTextColor(Color.WHITE);
		missCountGraphButton.setTextColor(Color.GRAY);
		// Selecting a graph stores its key in the dto, moves the white highlight to this label,
		// and redraws through MusicListUtil.refreshGraph, which receives the same dto and the
		// "SCORE" table name.
		exScoreGraphButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				referenceScoreDto.setSelectedGraph("exscore");
				exScoreGraphButton.setTextColor(Color.WHITE);
				missCountGraphButton.setTextColor(Color.GRAY);
				MusicListUtil.refreshGraph(referenceScoreDto, "SCORE", getApplicationContext());
			}
		});
		// Same steps as the EX score label, but stores the "miss" key and highlights the miss
		// label instead.
		missCountGraphButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				referenceScoreDto.setSelectedGraph("miss");
				exScoreGraphButton.setTextColor(Color.GRAY);
				missCountGraphButton.setTextColor(Color.WHITE);
				MusicListUtil.refreshGraph(referenceScoreDto, "SCORE", getApplicationContext());
			}
		});

		// First load of the lists, started before the button panel below is wired; it runs with
		// the difficulty already restored from settings.
		refreshFolderList(referenceScoreDto, "SCORE");

		// endregion

		// region フォルーダーリスト

		final ViewFlipper viewFlipperButton = (ViewFlipper) findViewById(R.id.viewFlipper_button);

		// The button-panel pages slide instead of fading, and unlike the detail pages the page
		// shown here is neither restored from nor saved to settings.
		viewFlipperButton.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		viewFlipperButton.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));

		final Button btnNext2 = (Button) findViewById(R.id.button_next2);
		final Button btnPrevious2 = (Button) findViewById(R.id.button_previous2);

		// Labels are set once for the starting page and again after every change by the two
		// handlers below.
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

		// The three button-panel pages, looked up as frames so their child widgets can be found
		// inside each one.
		final LinearLayout frameButtonMain = (LinearLayout) findViewById(R.id.frameButtonMain);
		final LinearLayout frameButtonSubinfo = (LinearLayout) findViewById(R.id.frameButtonSortSubinfo);
		final LinearLayout frameButtonRival = (LinearLayout) findViewById(R.id.frameButtonRival);

		// ボタン1ページ
		referenceScoreDto.setTextViewSP((TextView) frameButtonMain.findViewById(R.id.textView_sp));
		// The SP/DP and difficulty labels are stored in the dto and read back just below into
		// final locals so the click handlers can capture them.
		referenceScoreDto.setTextViewDP((TextView) frameButtonMain.findViewById(R.id.textView_dp));
		referenceScoreDto.setTextViewAll((TextView) frameButtonMain.findViewById(R.id.textView_alldifftype));
		referenceScoreDto.setTextViewNormal((TextView) frameButtonMain.findViewById(R.id.textView_normal));
		referenceScoreDto.setTextViewHyper((TextView) frameButtonMain.findViewById(R.id.textView_hyper));
		referenceScoreDto.setTextViewAnother((TextView) frameButtonMain.findViewById(R.id.textView_another));

		// 暫定色設定
		final TextView textViewSP = referenceScoreDto.getTextViewSP();
		final TextView textViewDP = referenceScoreDto.getTextViewDP();
		final TextView textViewAll = referenceScoreDto.getTextViewAll();
		final TextView textViewNormal = referenceScoreDto.getTextViewNormal();
		final TextView textViewHyper = referenceScoreDto.getTextViewHyper();
		final TextView textViewAnother = referenceScoreDto.getTextViewAnother();

		// isSp is true only for the four SP_ types; every other value, including any DP type,
		// highlights DP. Example: DP_HYPER gives isSp false, so DP gets MODE_SELECTED and SP gets
		// NOT_SELECTED.
		boolean isSp = MusicDifficultyType.SP_ALL.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_NORMAL.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_HYPER.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_ANOTHER.equals(referenceScoreDto.getSelectedDifficultyType());

		textViewSP.setTextColor(isSp ? ShowColor.MODE_SELECTED : ShowColor.NOT_SELECTED);
		textViewDP.setTextColor(!isSp ? ShowColor.MODE_SELECTED : ShowColor.NOT_SELECTED);

		// All four difficulty labels are reset first so that the chain below gives a colour to
		// exactly one of them.
		textViewAll.setTextColor(ShowColor.NOT_SELECTED);
		textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
		textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
		textViewAnother.setTextColor(ShowColor.NOT_SELECTED);

		// NORMAL, HYPER and ANOTHER each match both their SP and DP variants; any other value,
		// such as SP_ALL, falls through to the last branch and colours the all label.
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
			textViewAll.setTextColor(ShowColor.ALL);
		}

		// ボタン2ページ
		TextView textViewSort1 = (TextView) frameButtonSubinfo.findViewById(R.id.textView_sort1);
		// Sort slots on the second panel page; their texts come from the saved sort settings
		// below.
		TextView textViewSort2 = (TextView) frameButtonSubinfo.findViewById(R.id.textView_sort2);
		TextView textViewSort3 = (TextView) frameButtonSubinfo.findViewById(R.id.textView_sort3);

		// ソート設定
		final Map<String, SortSettingDto> sortSettingMap = new HashMap<String, SortSettingDto>();
		// Each saved sort setting labels the slot whose setId is "1", "2" or "3" and is indexed by
		// setId for the click handlers. Entries with any other id are indexed but label nothing,
		// and a repeated id overwrites both the earlier label text and the earlier map entry.
		final List<SortSettingDto> sortSettingList = SettingUtil.getSortSettingList(getApplicationContext());
		for (SortSettingDto sortSettingDto : sortSettingList) {
			if ("1".equals(sortSettingDto.setId)) {
				textViewSort1.setText(sortSettingDto.setName);
			} else if ("2".equals(sortSettingDto.setId)) {
				textViewSort2.setText(sortSettingDto.setName);
			} else if ("3".equals(sortSettingDto.setId)) {
				textViewSort3.setText(sortSettingDto.setName);
			}
			sortSettingMap.put(sortSettingDto.setId, sortSettingDto);
		}

		// Tapping a sort slot copies that setting's three sort keys and orders into the in-memory
		// settings, then calls refreshMusicList. updateAplSetting reads fields of its argument, so
		// the map must hold an entry for this slot's id.
		textViewSort1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAplSetting(sortSettingMap.get("1"));
				refreshMusicList(referenceScoreDto, "SCORE");
			}
		});

		textViewSort2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAplSetting(sortSettingMap.get("2"));
				refreshMusicList(referenceScoreDto, "SCORE");
			}
		});

		textViewSort3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAplSetting(sortSettingMap.get("3"));
				refreshMusicList(referenceScoreDto, "SCORE");
			}
		});

		// サブ情報
		final TextView textViewSubinfoExscore = (TextView) frameButtonSubinfo.findViewById(R.id.textView_exscore);
		// Sub-info labels each set musicListExtra to a fixed key and then reload the list; these
		// handlers do not save settings themselves.
		final TextView textViewSubinfoDjLevel = (TextView) frameButtonSubinfo.findViewById(R.id.textView_djlevel);
		final TextView textViewSubinfoMiss = (TextView) frameButtonSubinfo.findViewById(R.id.textView_miss);
		final TextView textViewSubinfoPlay = (TextView) frameButtonSubinfo.findViewById(R.id.textView_play);

		textViewSubinfoExscore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aplSettingDto.musicListExtra = "EX_SCORE";
				refreshMusicList(referenceScoreDto, "SCORE");
			}
		});

		textViewSubinfoDjLevel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aplSettingDto.musicListExtra = "DJ_LEVEL";
				refreshMusicList(referenceScoreDto, "SCORE");
			}
		});

		textViewSubinfoMiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aplSettingDto.musicListExtra = "MISS_COUNT";
				refreshMusicList(referenceScoreDto, "SCORE");
			}
		});

		textViewSubinfoPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aplSettingDto.musicListExtra = "PLAY_COUNT";
				refreshMusicList(referenceScoreDto, "SCORE");
			}
		});

		// ボタン3ページ
		final Map<String, CardUserDto> rivalMap = new HashMap<String, CardUserDto>();
		// One DAO is shared by all ten rival lookups below. Each slot gets a fresh CardUserDto
		// whose cardId is the slot key, from "sp1" to "dp5"; RivalDataUtil.getRivalData receives
		// the DAO and that dto, and the slot's djName and iidxId are read from the dto afterwards.
		CardUserDao cardUserDao = new CardUserDao(getApplicationContext());

		CardUserDto cardUserDtoSP1 = new CardUserDto();
		cardUserDtoSP1.cardId = "sp1";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP1);
		rivalMap.put("sp1", cardUserDtoSP1);
		TextView textViewRivalSP1 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_sp1);
		// The label shows djName passed through CommonUtil.replaceHyphen.
		textViewRivalSP1.setText(CommonUtil.replaceHyphen(cardUserDtoSP1.djName));
		// The click handler captures this slot's iidxId as it is now, so the screen has to be
		// rebuilt before a changed value is used.
		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP1, cardUserDtoSP1.iidxId, this);

		CardUserDto cardUserDtoSP2 = new CardUserDto();
		cardUserDtoSP2.cardId = "sp2";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP2);
		rivalMap.put("sp2", cardUserDtoSP2);
		TextView textViewRivalSP2 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_sp2);
		textViewRivalSP2.setText(CommonUtil.replaceHyphen(cardUserDtoSP2.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP2, cardUserDtoSP2.iidxId, this);

		CardUserDto cardUserDtoSP3 = new CardUserDto();
		cardUserDtoSP3.cardId = "sp3";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP3);
		rivalMap.put("sp3", cardUserDtoSP3);
		TextView textViewRivalSP3 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_sp3);
		textViewRivalSP3.setText(CommonUtil.replaceHyphen(cardUserDtoSP3.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP3, cardUserDtoSP3.iidxId, this);

		CardUserDto cardUserDtoSP4 = new CardUserDto();
		cardUserDtoSP4.cardId = "sp4";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP4);
		rivalMap.put("sp4", cardUserDtoSP4);
		TextView textViewRivalSP4 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_sp4);
		textViewRivalSP4.setText(CommonUtil.replaceHyphen(cardUserDtoSP4.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP4, cardUserDtoSP4.iidxId, this);

		CardUserDto cardUserDtoSP5 = new CardUserDto();
		cardUserDtoSP5.cardId = "sp5";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSP5);
		rivalMap.put("sp5", cardUserDtoSP5);
		TextView textViewRivalSP5 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_sp5);
		textViewRivalSP5.setText(CommonUtil.replaceHyphen(cardUserDtoSP5.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalSP5, cardUserDtoSP5.iidxId, this);

		// DP slots repeat the SP pattern with keys "dp1" to "dp5" and their own labels on the
		// rival page.
		CardUserDto cardUserDtoDP1 = new CardUserDto();
		cardUserDtoDP1.cardId = "dp1";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP1);
		rivalMap.put("dp1", cardUserDtoDP1);
		TextView textViewRivalDP1 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_dp1);
		textViewRivalDP1.setText(CommonUtil.replaceHyphen(cardUserDtoDP1.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP1, cardUserDtoDP1.iidxId, this);

		CardUserDto cardUserDtoDP2 = new CardUserDto();
		cardUserDtoDP2.cardId = "dp2";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP2);
		rivalMap.put("dp2", cardUserDtoDP2);
		TextView textViewRivalDP2 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_dp2);
		textViewRivalDP2.setText(CommonUtil.replaceHyphen(cardUserDtoDP2.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP2, cardUserDtoDP2.iidxId, this);

		CardUserDto cardUserDtoDP3 = new CardUserDto();
		cardUserDtoDP3.cardId = "dp3";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP3);
		rivalMap.put("dp3", cardUserDtoDP3);
		TextView textViewRivalDP3 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_dp3);
		textViewRivalDP3.setText(CommonUtil.replaceHyphen(cardUserDtoDP3.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP3, cardUserDtoDP3.iidxId, this);

		CardUserDto cardUserDtoDP4 = new CardUserDto();
		cardUserDtoDP4.cardId = "dp4";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP4);
		rivalMap.put("dp4", cardUserDtoDP4);
		TextView textViewRivalDP4 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_dp4);
		textViewRivalDP4.setText(CommonUtil.replaceHyphen(cardUserDtoDP4.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP4, cardUserDtoDP4.iidxId, this);

		CardUserDto cardUserDtoDP5 = new CardUserDto();
		cardUserDtoDP5.cardId = "dp5";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDP5);
		rivalMap.put("dp5", cardUserDtoDP5);
		TextView textViewRivalDP5 = (TextView) frameButtonRival.findViewById(R.id.textView_rival_dp5);
		textViewRivalDP5.setText(CommonUtil.replaceHyphen(cardUserDtoDP5.djName));
		setReferenceScoreEvent(getApplicationContext(), textViewRivalDP5, cardUserDtoDP5.iidxId, this);

		// SP DP
		textViewSP.setOnClickListener(new OnClickListener() {
			// setMusicDifficultyTypeSPDP receives the dto and returns a flag; only when it is true
			// are the colours swapped, the folder list reloaded and, with saveMusicListSelect on,
			// the new difficulty saved so that the next onCreate restores it.
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeSPDP(referenceScoreDto, "SP")) {
					textViewSP.setTextColor(ShowColor.MODE_SELECTED);
					textViewSP.setText(textViewSP.getText().toString());
					textViewDP.setTextColor(ShowColor.NOT_SELECTED);
					textViewDP.setText(textViewDP.getText().toString());
					refreshFolderList(referenceScoreDto, "SCORE");
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// DP counterpart of the SP handler: on success DP gets MODE_SELECTED and SP is dimmed.
		textViewDP.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeSPDP(referenceScoreDto, "DP")) {
					textViewSP.setTextColor(ShowColor.NOT_SELECTED);
					textViewSP.setText(textViewSP.getText().toString());
					textViewDP.setTextColor(ShowColor.MODE_SELECTED);
					textViewDP.setText(textViewDP.getText().toString());
					refreshFolderList(referenceScoreDto, "SCORE");
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// NORMAL HYPER ANOTHER
		textViewAll.setOnClickListener(new OnClickListener() {
			// Same flow through setMusicDifficultyTypeNHA with "ALL": on success the all label
			// gets ALL_SELECTED and the other three get NOT_SELECTED before the reload and
			// optional save.
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "ALL")) {
					textViewAll.setTextColor(ShowColor.ALL_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "SCORE");
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// "NORMAL" variant: highlights the normal label with NORMAL_SELECTED and dims the rest.
		textViewNormal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "NORMAL")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NORMAL_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "SCORE");
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// "HYPER" variant: highlights the hyper label with HYPER_SELECTED and dims the rest.
		textViewHyper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "HYPER")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.HYPER_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "SCORE");
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// "ANOTHER" variant: highlights the another label with ANOTHER_SELECTED and dims the rest.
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
					textViewAnother.setTextColor(ShowColor.ANOTHER_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceScoreDto, "SCORE");
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// endregion
	}

	/**
	 * Relabels the detail-page buttons for the page now shown. Only frameMusciDetail, frameScore
	 * and frameGraph have their own branches; every other id, including frameRival, takes the last
	 * branch. Following the labels, the pages cycle detail, score, graph, rival and then back to
	 * detail.
	 */
	private void setButtonText(int currentId, Button btnNext, Button btnPrevious) {
		if (currentId == R.id.frameMusciDetail) {
			btnNext.setText("スコア情報");
			btnPrevious.setText("ライバル");
		} else if (currentId == R.id.frameScore) {
			btnNext.setText("グラフ");
			btnPrevious.setText("曲情報");
		} else if (currentId == R.id.frameGraph) {
			btnNext.setText("ライバル");
			btnPrevious.setText("スコア情報");
		} else {
			btnNext.setText("曲情報");
			btnPrevious.setText("グラフ");
		}
	}

	/**
	 * Same idea for the button panel: frameButtonMain and frameButtonRival are matched, and any
	 * other id, such as frameButtonSortSubinfo, takes the last branch.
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
	 * Copies the three sort key and order pairs from one sort setting into the in-memory settings
	 * without saving; the argument must be non-null, since its fields are read directly.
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
	 * Attaches the rival-open handler only when the label exists and is enabled at setup time; a
	 * label that is disabled then keeps no handler, even if it is enabled later.
	 */
	private static void setReferenceScoreEvent(final Context context, TextView button, final String iidxId,
			final Activity activity) {
		if (button != null && button.isEnabled()) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 遷移
					Intent intent = new Intent(context, ReferenceRivalScoreActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
					// application context rather than an Activity; the rival's iidxId travels in
					// the "cardid" extra.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.putExtra("cardid", iidxId);
					context.startActivity(intent);
					// This screen is finished right after the launch, so it does not stay in the
					// back stack under the rival screen.
					activity.finish();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down; adView is assigned early in
		// onCreate, before any lookup that could fail.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Folder and music refreshes share one path and differ only in the boolean they pass to
	 * refreshList.
	 */
	private void refreshFolderList(ReferenceScoreDto referenceScoreDto, String tableName) {
		refreshList(referenceScoreDto, tableName, true);
	}

	private void refreshMusicList(ReferenceScoreDto referenceScoreDto, String tableName) {
		refreshList(referenceScoreDto, tableName, false);
	}

	/**
	 * Builds a new ScoreReferenceTask on each call with this activity, the application context,
	 * the table name, a null fourth argument, the shared dto, true and the settings, then executes
	 * it. The task is not kept in a field, so repeated taps each start their own instance.
	 */
	private void refreshList(ReferenceScoreDto referenceScoreDto, String tableName, boolean isFolderRefresh) {
		ScoreReferenceTask task = new ScoreReferenceTask(this, getApplicationContext(), tableName, null,
				referenceScoreDto, true, aplSettingDto);
		task.execute();
	}
}
