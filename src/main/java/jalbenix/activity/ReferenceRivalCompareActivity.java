/*
 * Shows a rival score comparison screen: a banner ad, a folder list, a music list, a three-page
 * detail pane (music details, own score, and the player's score against five rivals), and
 * selectors for play style (SP/DP) and difficulty (ALL/NORMAL/HYPER/ANOTHER). onCreate finds every
 * display view and stores it in one ReferenceScoreDto, which also holds the selected difficulty
 * and folder, so that RivalCompareReferenceTask can fill the screen from that one object. Each
 * refresh goes through refreshFolderList, always with the table name "RIVAL_SCORE" and a null card
 * id. A selector tap asks MusicListUtil to update the DTO, and only if that call returns true does
 * the screen recolor the selectors, rebuild the list and, when the setting allows, save the new
 * difficulty. The saved difficulty is read back by the next onCreate, so the screen opens on the
 * last choice.
 */
package jalbenix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jalbenix.constant.Application;
import jalbenix.constant.Common;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.constant.ShowColor;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.proc.RivalCompareReferenceTask;
import jalbenix.util.MusicListUtil;
import jalbenix.util.SettingUtil;
import jalbenix.view.dto.ReferenceScoreDto;

/**
 * ライバル比較参照Activity
 */
public class ReferenceRivalCompareActivity extends Activity {

	/** 広告 */
	AdView adView;

	/** 画面情報を格納するDTO。 */
	private final ReferenceScoreDto referenceScoreDto = new ReferenceScoreDto();

	/** アプリケーション設定DTO */
	private AplSettingDto aplSettingDto;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class must run first so the window and saved state are set up before any view
		// work below.
		super.onCreate(savedInstanceState);

		// ウィンドウのタイトルは無し
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On Android, requestWindowFeature must come before setContentView, or the platform throws
		// at runtime; the layout is shared with other score screens, which is why the graph page
		// is removed further down.
		setContentView(R.layout.activity_reference_score);

		// ----------------------------------------------
		// 広告
		// ----------------------------------------------
		// 広告のインスタンスを生成
		adView = new AdView(this);
		// 広告ユニットIDをセット
		adView.setAdUnitId(Application.AD_UNIT_ID);
		// 広告のサイズをセット
		adView.setAdSize(AdSize.BANNER);
		// 広告を読み込む為の変数初期化
		AdRequest adRequest = new AdRequest.Builder().build();
		// 広告を読み込む
		adView.loadAd(adRequest);
		// 広告のレイアウトを設定
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_adview);
		// 広告のレイアウトに広告を設定
		layout.addView(adView);

		// アプリケーション設定を取得
		aplSettingDto = SettingUtil.getAplSetting(getApplicationContext());
		// The saved difficulty must be in the DTO before the selector colors are worked out below
		// and before the first refreshFolderList call, so the first list and the highlighted
		// buttons both match the saved choice.
		referenceScoreDto.setSelectedDifficultyType(aplSettingDto.initDifficultyType);

		// フォルダリスト
		referenceScoreDto.setFolderListLayout((LinearLayout) findViewById(R.id.listViewFolder));

		// フォルダ情報
		referenceScoreDto.setTextFolderInfo((TextView) findViewById(R.id.textView_folderInfo));

		// 楽曲リスト
		referenceScoreDto.setMusicListLayout((LinearLayout) findViewById(R.id.listViewMusicList));

		// 下画面のViewFlipper取得
		final ViewFlipper viewFlipperMusicInfo = (ViewFlipper) findViewById(R.id.viewFlipper_musicinfo);
		// Both directions use the same pair of slide animations, so a Previous tap slides the same
		// way as a Next tap.
		viewFlipperMusicInfo.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		viewFlipperMusicInfo.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));

		// 下画面の表示切替ボタン
		final Button btnNext = (Button) findViewById(R.id.button_next);
		// These two buttons are the only way to move between the pages; their labels name the page
		// each would show next.
		final Button btnPrevious = (Button) findViewById(R.id.button_previous);

		// Labels the buttons for whichever page is visible when the screen opens, before the user
		// has flipped at all.
		setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);

		// ViewFlipper wraps from the last page back to the first, so Next cycles detail, score,
		// rival, detail and so on.
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipperMusicInfo.showNext();
				// The labels are set again from the page now shown, so they stay true after each
				// flip.
				setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);
			}
		});

		// Previous runs the same cycle in the opposite order, wrapping from the first page to the
		// last.
		btnPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After showPrevious the current view has changed, so the id read on the next line
				// is the new page.
				viewFlipperMusicInfo.showPrevious();
				setButtonText(viewFlipperMusicInfo.getCurrentView().getId(), btnNext, btnPrevious);
			}
		});

		// 下画面
		LinearLayout frameMusicDetail = (LinearLayout) viewFlipperMusicInfo.findViewById(R.id.frameMusciDetail);
		// Each page is looked up on its own because ids such as textView_musicname occur in the
		// detail, score and rival pages; searching inside one page picks that page's copy.
		LinearLayout frameScore = (LinearLayout) viewFlipperMusicInfo.findViewById(R.id.frameScore);
		// The rival page is found through the activity's whole view tree; the rival fields below
		// are mostly searched inside it.
		LinearLayout frameRival = (LinearLayout) findViewById(R.id.frameRival);
		// The graph page is not used here, so the flipper holds the three pages its labels name.
		viewFlipperMusicInfo.removeView(viewFlipperMusicInfo.findViewById(R.id.frameGraph));

		// 楽曲詳細情報
		referenceScoreDto.setTextViewMusciNameMusicDetail((TextView) frameMusicDetail.findViewById(R.id.textView_musicname));
		// Each detail field is stored in the DTO so the task can write the selected song's data
		// into it without knowing this layout.
		referenceScoreDto.setTextViewGenre((TextView) frameMusicDetail.findViewById(R.id.textView_genre));
		referenceScoreDto.setTextViewArtist((TextView) frameMusicDetail.findViewById(R.id.textView_artist));
		referenceScoreDto.setTextViewBpm((TextView) frameMusicDetail.findViewById(R.id.textView_bpm));
		referenceScoreDto.setTextViewPlayStyle((TextView) frameMusicDetail.findViewById(R.id.textView_playstyle));
		referenceScoreDto.setTextViewDifficType((TextView) frameMusicDetail.findViewById(R.id.textView_diffictype));
		referenceScoreDto.setTextViewDifficLevel((TextView) frameMusicDetail.findViewById(R.id.textView_difficlevel));
		referenceScoreDto.setTextViewTotalNotes((TextView) frameMusicDetail.findViewById(R.id.textView_totalnotes));
		referenceScoreDto.setTextViewVersion((TextView) frameMusicDetail.findViewById(R.id.textView_version));

		// スコア詳細
		referenceScoreDto.setTextViewMusciNameScore((TextView) frameScore.findViewById(R.id.textView_musicname));
		referenceScoreDto.setTextViewClearLamp((TextView) frameScore.findViewById(R.id.textView_clearlamp));
		referenceScoreDto.setTextViewDjLevel((TextView) frameScore.findViewById(R.id.textView_djlevel));
		referenceScoreDto.setTextViewExscore((TextView) frameScore.findViewById(R.id.textView_exscore));
		referenceScoreDto.setTextViewExscoreNext((TextView) frameScore.findViewById(R.id.textView_exscore_next));
		referenceScoreDto.setTextViewPGreat((TextView) frameScore.findViewById(R.id.textView_pgreat));
		referenceScoreDto.setTextViewGreat((TextView) frameScore.findViewById(R.id.textView_great));
		referenceScoreDto.setTextViewMissCount((TextView) frameScore.findViewById(R.id.textView_misscount));
		referenceScoreDto.setTextViewPlayCount((TextView) frameScore.findViewById(R.id.textView_playcount));
		referenceScoreDto.setTextViewDjPoint((TextView) frameScore.findViewById(R.id.textView_djpoint));

		// ライバル情報詳細
		// 自己スコア
		referenceScoreDto.setTextViewMusciNameRival((TextView) frameRival.findViewById(R.id.textView_musicname));
		// The player's own clear lamp, DJ level, EX score and miss count sit at the top of the
		// rival page for side-by-side comparison.
		referenceScoreDto.setTextViewYouClearLamp((TextView) frameRival.findViewById(R.id.textView_youclearlamp));
		referenceScoreDto.setTextViewYouDjLevel((TextView) frameRival.findViewById(R.id.textView_youdjlevel));
		referenceScoreDto.setTextViewYouExScore((TextView) frameRival.findViewById(R.id.textView_youexscore));
		referenceScoreDto.setTextViewYouMissCount((TextView) frameRival.findViewById(R.id.textView_youmisscount));
		// ライバル1
		referenceScoreDto.setTextViewRival1Name((TextView) frameRival.findViewById(R.id.textView_rival1name));
		// Each rival has the same seven fields, including a result field for EX score and one for
		// miss count next to the raw values.
		referenceScoreDto.setTextViewRival1ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival1clearlamp));
		referenceScoreDto.setTextViewRival1DjLevel((TextView) frameRival.findViewById(R.id.textView_rival1djlevel));
		referenceScoreDto.setTextViewRival1ExScore((TextView) frameRival.findViewById(R.id.textView_rival1exscore));
		referenceScoreDto.setTextViewRival1ExScoreResult((TextView) frameRival.findViewById(R.id.textView_rival1exscore_result));
		referenceScoreDto.setTextViewRival1MissCount((TextView) frameRival.findViewById(R.id.textView_rival1misscount));
		referenceScoreDto.setTextViewRival1MissCountResult((TextView) frameRival.findViewById(R.id.textView_rival1misscount_result));
		// ライバル2
		referenceScoreDto.setTextViewRival2Name((TextView) frameRival.findViewById(R.id.textView_rival2name));
		referenceScoreDto.setTextViewRival2ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival2clearlamp));
		referenceScoreDto.setTextViewRival2DjLevel((TextView) frameRival.findViewById(R.id.textView_rival2djlevel));
		referenceScoreDto.setTextViewRival2ExScore((TextView) frameRival.findViewById(R.id.textView_rival2exscore));
		referenceScoreDto.setTextViewRival2ExScoreResult((TextView) frameRival.findViewById(R.id.textView_rival2exscore_result));
		referenceScoreDto.setTextViewRival2MissCount((TextView) frameRival.findViewById(R.id.textView_rival2misscount));
		referenceScoreDto.setTextViewRival2MissCountResult((TextView) frameRival.findViewById(R.id.textView_rival2misscount_result));
		// ライバル3
		referenceScoreDto.setTextViewRival3Name((TextView) frameRival.findViewById(R.id.textView_rival3name));
		referenceScoreDto.setTextViewRival3ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival3clearlamp));
		referenceScoreDto.setTextViewRival3DjLevel((TextView) frameRival.findViewById(R.id.textView_rival3djlevel));
		referenceScoreDto.setTextViewRival3ExScore((TextView) frameRival.findViewById(R.id.textView_rival3exscore));
		referenceScoreDto.setTextViewRival3ExScoreResult((TextView) frameRival.findViewById(R.id.textView_rival3exscore_result));
		referenceScoreDto.setTextViewRival3MissCount((TextView) frameRival.findViewById(R.id.textView_rival3misscount));
		referenceScoreDto.setTextViewRival3MissCountResult((TextView) frameRival.findViewById(R.id.textView_rival3misscount_result));
		// ライバル4
		referenceScoreDto.setTextViewRival4Name((TextView) findViewById(R.id.textView_rival4name));
		referenceScoreDto.setTextViewRival4ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival4clearlamp));
		referenceScoreDto.setTextViewRival4DjLevel((TextView) frameRival.findViewById(R.id.textView_rival4djlevel));
		referenceScoreDto.setTextViewRival4ExScore((TextView) findViewById(R.id.textView_rival4exscore));
		referenceScoreDto.setTextViewRival4ExScoreResult((TextView) findViewById(R.id.textView_rival4exscore_result));
		referenceScoreDto.setTextViewRival4MissCount((TextView) findViewById(R.id.textView_rival4misscount));
		referenceScoreDto.setTextViewRival4MissCountResult((TextView) findViewById(R.id.textView_rival4misscount_result));
		// ライバル5
		referenceScoreDto.setTextViewRival5Name((TextView) findViewById(R.id.textView_rival5name));
		referenceScoreDto.setTextViewRival5ClearLamp((TextView) frameRival.findViewById(R.id.textView_rival5clearlamp));
		referenceScoreDto.setTextViewRival5DjLevel((TextView) frameRival.findViewById(R.id.textView_rival5djlevel));
		referenceScoreDto.setTextViewRival5ExScore((TextView) findViewById(R.id.textView_rival5exscore));
		referenceScoreDto.setTextViewRival5ExScoreResult((TextView) findViewById(R.id.textView_rival5exscore_result));
		referenceScoreDto.setTextViewRival5MissCount((TextView) findViewById(R.id.textView_rival5misscount));
		referenceScoreDto.setTextViewRival5MissCountResult((TextView) findViewById(R.id.textView_rival5misscount_result));

		// 難易度選択欄
		referenceScoreDto.setTextViewSP((TextView) findViewById(R.id.textView_sp));
		// The six selector labels double as buttons; their text color alone shows which choice is
		// active.
		referenceScoreDto.setTextViewDP((TextView) findViewById(R.id.textView_dp));
		referenceScoreDto.setTextViewAll((TextView) findViewById(R.id.textView_alldifftype));
		referenceScoreDto.setTextViewNormal((TextView) findViewById(R.id.textView_normal));
		referenceScoreDto.setTextViewHyper((TextView) findViewById(R.id.textView_hyper));
		referenceScoreDto.setTextViewAnother((TextView) findViewById(R.id.textView_another));

		// フォルダリスト描画
		refreshFolderList(referenceScoreDto, "RIVAL_SCORE", null);

		// 変数セット
		final TextView textViewSP = referenceScoreDto.getTextViewSP();
		// Local final copies are needed so the anonymous click listeners below can refer to the
		// labels.
		final TextView textViewDP = referenceScoreDto.getTextViewDP();
		final TextView textViewAll = referenceScoreDto.getTextViewAll();
		final TextView textViewNormal = referenceScoreDto.getTextViewNormal();
		final TextView textViewHyper = referenceScoreDto.getTextViewHyper();
		final TextView textViewAnother = referenceScoreDto.getTextViewAnother();

		// 選択中の難易度がSPかどうかを判定
		boolean isSp = true;
		// SP mode is chosen only when the selected type equals one of the four SP constants;
		// equals is called on the constant, so a null selection does not throw and falls into DP.
		// For example, SP_HYPER gives SP highlighted and DP dimmed.
		if (MusicDifficultyType.SP_ALL.equals(referenceScoreDto.getSelectedDifficultyType()) || MusicDifficultyType.SP_NORMAL.equals(referenceScoreDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_HYPER.equals(referenceScoreDto.getSelectedDifficultyType()) || MusicDifficultyType.SP_ANOTHER.equals(referenceScoreDto.getSelectedDifficultyType())) {
			isSp = true;
		} else {
			isSp = false;
		}

		// SP/DPの選択
		textViewSP.setTextColor(isSp ? ShowColor.MODE_SELECTED : ShowColor.NOT_SELECTED);
		// Exactly one of SP and DP gets the selected color; the other is dimmed.
		textViewDP.setTextColor(isSp ? ShowColor.NOT_SELECTED : ShowColor.MODE_SELECTED);

		// 難易度の選択
		textViewAll.setTextColor(ShowColor.NOT_SELECTED);
		// All four difficulty labels are dimmed first so that the chain below lights just one.
		textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
		textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
		textViewAnother.setTextColor(ShowColor.NOT_SELECTED);

		// Each difficulty is matched for both SP and DP, so DP_HYPER lights the Hyper label just
		// as SP_HYPER does; the final else catches SP_ALL, DP_ALL and any value not listed,
		// lighting All.
		if (MusicDifficultyType.SP_NORMAL.equals(referenceScoreDto.getSelectedDifficultyType()) || MusicDifficultyType.DP_NORMAL.equals(referenceScoreDto.getSelectedDifficultyType())) {
			textViewNormal.setTextColor(ShowColor.NORMAL);
		} else if (MusicDifficultyType.SP_HYPER.equals(referenceScoreDto.getSelectedDifficultyType()) || MusicDifficultyType.DP_HYPER.equals(referenceScoreDto.getSelectedDifficultyType())) {
			textViewHyper.setTextColor(ShowColor.HYPER);
		} else if (MusicDifficultyType.SP_ANOTHER.equals(referenceScoreDto.getSelectedDifficultyType()) || MusicDifficultyType.DP_ANOTHER.equals(referenceScoreDto.getSelectedDifficultyType())) {
			textViewAnother.setTextColor(ShowColor.ANOTHER);
		} else {
			textViewAll.setTextColor(ShowColor.ALL);
		}

		// SPボタン処理
		textViewSP.setOnClickListener(new View.OnClickListener() {
			// The SP, DP, ALL, NORMAL, HYPER and ANOTHER listeners all follow one pattern: update
			// the DTO, recolor, rebuild the list, and save if enabled.
			@Override
			public void onClick(View v) {
				// The helper gets the mode as the string "SP" and changes the DTO's selected type
				// itself; when it returns false the tap does nothing, so pressing an already
				// active choice neither reloads nor saves.
				if (MusicListUtil.setMusicDifficultyTypeSPDP(referenceScoreDto, "SP")) {
					textViewSP.setTextColor(ShowColor.MODE_SELECTED);
					// 強制再描画
					textViewSP.setText(textViewSP.getText().toString());

					textViewDP.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewDP.setText(textViewDP.getText().toString());

					// The list is rebuilt only after the DTO holds the new type, since the task
					// reads the type from the DTO.
					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", null);
					// 保存の設定が有効な場合
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						// The new type is saved only when saveMusicListSelect equals FLAG_ON;
						// otherwise the choice lasts only until the screen closes, and onCreate
						// falls back to the old saved value.
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						// The same settings DTO loaded in onCreate is changed and written back, so
						// any other fields it holds are saved unchanged.
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// DPボタン処理
		textViewDP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the SP handler with "DP"; after it, DP holds the selected color and SP
				// is dimmed.
				if (MusicListUtil.setMusicDifficultyTypeSPDP(referenceScoreDto, "DP")) {
					textViewSP.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewSP.setText(textViewSP.getText().toString());

					textViewDP.setTextColor(ShowColor.MODE_SELECTED);
					// 強制再描画
					textViewDP.setText(textViewDP.getText().toString());

					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", null);
					// 保存の設定が有効な場合
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// ALLボタン処理
		textViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The difficulty handlers call the NHA helper instead of the SPDP one, passing
				// "ALL", "NORMAL", "HYPER" or "ANOTHER"; the DTO's type after the call is what
				// gets saved.
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "ALL")) {
					textViewAll.setTextColor(ShowColor.ALL);
					// 強制再描画
					textViewAll.setText(textViewAll.getText().toString());

					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewNormal.setText(textViewNormal.getText().toString());

					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewHyper.setText(textViewHyper.getText().toString());

					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewAnother.setText(textViewAnother.getText().toString());

					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", null);
					// 保存の設定が有効な場合
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// Normalボタン処理
		textViewNormal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only Normal gets its own color here; the other three labels are set to the
				// dimmed color and redrawn.
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "NORMAL")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewAll.setText(textViewAll.getText().toString());

					textViewNormal.setTextColor(ShowColor.NORMAL);
					// 強制再描画
					textViewNormal.setText(textViewNormal.getText().toString());

					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewHyper.setText(textViewHyper.getText().toString());

					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewAnother.setText(textViewAnother.getText().toString());

					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", null);
					// 保存の設定が有効な場合
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// Hyperボタン処理
		textViewHyper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same steps as the Normal handler, with Hyper as the lit label.
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "HYPER")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewAll.setText(textViewAll.getText().toString());

					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewNormal.setText(textViewNormal.getText().toString());

					textViewHyper.setTextColor(ShowColor.HYPER);
					// 強制再描画
					textViewHyper.setText(textViewHyper.getText().toString());

					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewAnother.setText(textViewAnother.getText().toString());

					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", null);
					// 保存の設定が有効な場合
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

		// Anotherボタン処理
		textViewAnother.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same steps again, with Another as the lit label; the list is rebuilt and the
				// choice saved on the same terms.
				if (MusicListUtil.setMusicDifficultyTypeNHA(referenceScoreDto, "ANOTHER")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewAll.setText(textViewAll.getText().toString());

					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewNormal.setText(textViewNormal.getText().toString());

					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					// 強制再描画
					textViewHyper.setText(textViewHyper.getText().toString());

					textViewAnother.setTextColor(ShowColor.ANOTHER);
					// 強制再描画
					textViewAnother.setText(textViewAnother.getText().toString());

					refreshFolderList(referenceScoreDto, "RIVAL_SCORE", null);
					// 保存の設定が有効な場合
					if (Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceScoreDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}
		});

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		// The ad view is released before the base class finishes tearing down the activity.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * 下画面内容に応じて、ボタン表記を切り替える。
	 * @param currentId ViewId
	 * @param btnNext 次ボタン
	 * @param btnPrevious 前ボタン
	 */
	private void setButtonText(int currentId, Button btnNext, Button btnPrevious) {

		// The labels follow the cycle detail, score, rival: on the detail page Next names the
		// score page and Previous names the rival page, since the flipper wraps.
		if (currentId == R.id.frameMusciDetail) {
			btnNext.setText("スコア情報");
			btnPrevious.setText("ライバル");

		} else if (currentId == R.id.frameScore) {
			// On the score page Next leads to the rival page and Previous back to the details.
			btnNext.setText("ライバル");
			btnPrevious.setText("曲情報");

		} else {
			// Any other id, which in practice is the rival page, gets Next pointing to the details
			// and Previous to the score page.
			btnNext.setText("曲情報");
			btnPrevious.setText("スコア情報");
		}
	}

	/**
	 * リストを構築し、フォルダリストを再描画する。
	 */
	private void refreshFolderList(ReferenceScoreDto referenceScoreDto, String tableName, String cardId) {

		// フォルダリストを描画
		new RivalCompareReferenceTask(this, getApplicationContext(), tableName, cardId, referenceScoreDto, true, aplSettingDto).execute();

		// フォルダ情報を更新
		if (referenceScoreDto.getSelectedFolderInfoDto() == null) {
			// With no folder selected in the DTO the label shows a prompt asking the user to
			// choose a folder.
			referenceScoreDto.getTextFolderInfo().setText("フォルダを選択してください");
		} else {
			// The label is built from the DTO's selection at the moment execute returns: a folder
			// named X with a type whose NAME_MAP entry is N shows "X - N"; a type missing from the
			// map makes get return null, which string concatenation prints as "null".
			referenceScoreDto.getTextFolderInfo().setText(
					referenceScoreDto.getSelectedFolderInfoDto().folderName + " - "
							+ MusicDifficultyType.NAME_MAP.get(referenceScoreDto.getSelectedDifficultyType()));
		}

	}

}
