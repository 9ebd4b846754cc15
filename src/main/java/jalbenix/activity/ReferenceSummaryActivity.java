/*
 * Shows a summary screen of score statistics for one chosen play side and difficulty, with a
 * banner ad in its layout. onCreate loads the app settings, looks up every count, rate, rival and
 * tab text view, and stores them all in one shared ReferenceSummaryDto. It then starts a
 * ScoreReferenceTaskForSummary with that dto and the settings. Six tab views (SP, DP, ALL, NORMAL,
 * HYPER, ANOTHER) recolor themselves when clicked and rerun the same task against "SCORE". When
 * the settings ask for it, they also save the new selection back as the initial difficulty type.
 * onDestroy releases the ad view.
 */
package jalbenix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jalbenix.constant.Application;
import jalbenix.constant.Common;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.constant.ShowColor;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.proc.ScoreReferenceTaskForSummary;
import jalbenix.util.MusicListUtil;
import jalbenix.util.SettingUtil;
import jalbenix.view.dto.ReferenceSummaryDto;

/**
 * State is split between two objects. The dto holds the selected difficulty type plus every view
 * handed to the summary task. The settings object is mutated in place and persisted by the tab
 * handlers. Both are passed into every refresh, so both must be ready before the first
 * refreshFolderList call.
 */
public class ReferenceSummaryActivity extends Activity{

	/** dto */
	private final ReferenceSummaryDto referenceSummaryDto = new ReferenceSummaryDto();

	/** アプリ設定 */
	private AplSettingDto aplSettingDto;

	/** 広告 */
	AdView adView;


	/**
	 * Setup order matters here: window feature, then content view, then view lookups, then
	 * settings, then the first refresh, then tab colors and listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content is added, or the Android framework
		// throws, so this call has to stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Inflating the layout first is what lets every findViewById below find its view; called
		// earlier, those lookups would return null.
		setContentView(R.layout.activity_reference_summary);

		// 広告の生成。
		adView = new AdView(this);

		// 広告ユニットIDの設定。
		adView.setAdUnitId(Application.AD_UNIT_ID);

		// サイズをセット。
		adView.setAdSize(AdSize.BANNER);

		// 広告リクエストをロードする。
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner is built in code with the unit ID from Application and a fixed BANNER size.
		// Loading is asynchronous in the ads library, so the view can stay blank until an ad
		// arrives.
		adView.loadAd(adRequest);

		// 広告を表示する。
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_adview);
		// The ad view is added to the LinearLayout found just above; if that id were absent from
		// the layout, the lookup would return null and this call would throw.
		layout.addView(adView);

		//アプリ設定取得
		aplSettingDto = SettingUtil.getAplSetting(getApplicationContext());

		//譜面タイプ初期化
		referenceSummaryDto.setSelectedDifficultyType(aplSettingDto.initDifficultyType);

		//レイアウト情報の取得
		referenceSummaryDto.setFolderListLayout((LinearLayout)findViewById(R.id.listViewFolder));
		// From here on, each labelled TextView is stored in the dto through its matching setter.
		// These references reach the summary task only inside the dto, together with the settings.
		referenceSummaryDto.setTextFolderInfo((TextView)findViewById(R.id.textView_folderInfo));
		// Clear lamp views come in eight count/rate pairs, ordered from no-play through failed,
		// assist, easy, clear, hard and ex-hard to full combo.
		referenceSummaryDto.setTextViewClearlampNoplayCount((TextView)findViewById(R.id.textView_clearlamp_summary_noplay_count));
		referenceSummaryDto.setTextViewClearlampNoplayRate((TextView)findViewById(R.id.textView_clearlamp_summary_noplay_rate));
		referenceSummaryDto.setTextViewClearlampFailedCount((TextView)findViewById(R.id.textView_clearlamp_summary_failed_count));
		referenceSummaryDto.setTextViewClearlampFailedRate((TextView)findViewById(R.id.textView_clearlamp_summary_failed_rate));
		referenceSummaryDto.setTextViewClearlampAssistCount((TextView)findViewById(R.id.textView_clearlamp_summary_assist_count));
		referenceSummaryDto.setTextViewClearlampAssistRate((TextView)findViewById(R.id.textView_clearlamp_summary_assist_rate));
		referenceSummaryDto.setTextViewClearlampEasyCount((TextView)findViewById(R.id.textView_clearlamp_summary_easy_count));
		referenceSummaryDto.setTextViewClearlampEasyRate((TextView)findViewById(R.id.textView_clearlamp_summary_easy_rate));
		referenceSummaryDto.setTextViewClearlampClearCount((TextView)findViewById(R.id.textView_clearlamp_summary_clear_count));
		referenceSummaryDto.setTextViewClearlampClearRate((TextView)findViewById(R.id.textView_clearlamp_summary_clear_rate));
		referenceSummaryDto.setTextViewClearlampHardCount((TextView)findViewById(R.id.textView_clearlamp_summary_hard_count));
		referenceSummaryDto.setTextViewClearlampHardRate((TextView)findViewById(R.id.textView_clearlamp_summary_hard_rate));
		referenceSummaryDto.setTextViewClearlampExHardCount((TextView)findViewById(R.id.textView_clearlamp_summary_exhard_count));
		referenceSummaryDto.setTextViewClearlampExHardRate((TextView)findViewById(R.id.textView_clearlamp_summary_exhard_rate));
		referenceSummaryDto.setTextViewClearlampFullcomboCount((TextView)findViewById(R.id.textView_clearlamp_summary_fullcombo_count));
		referenceSummaryDto.setTextViewClearlampFullcomboRate((TextView)findViewById(R.id.textView_clearlamp_summary_fullcombo_rate));
		// DJ level views cover eight grades, AAA down to F, again one count view and one rate view
		// per grade.
		referenceSummaryDto.setTextViewDjLevelAAACount((TextView)findViewById(R.id.textView_djlevel_summary_aaa_count));
		referenceSummaryDto.setTextViewDjLevelAAARate((TextView)findViewById(R.id.textView_djlevel_summary_aaa_rate));
		referenceSummaryDto.setTextViewDjLevelAACount((TextView)findViewById(R.id.textView_djlevel_summary_aa_count));
		referenceSummaryDto.setTextViewDjLevelAARate((TextView)findViewById(R.id.textView_djlevel_summary_aa_rate));
		referenceSummaryDto.setTextViewDjLevelACount((TextView)findViewById(R.id.textView_djlevel_summary_a_count));
		referenceSummaryDto.setTextViewDjLevelARate((TextView)findViewById(R.id.textView_djlevel_summary_a_rate));
		referenceSummaryDto.setTextViewDjLevelBCount((TextView)findViewById(R.id.textView_djlevel_summary_b_count));
		referenceSummaryDto.setTextViewDjLevelBRate((TextView)findViewById(R.id.textView_djlevel_summary_b_rate));
		referenceSummaryDto.setTextViewDjLevelCCount((TextView)findViewById(R.id.textView_djlevel_summary_c_count));
		referenceSummaryDto.setTextViewDjLevelCRate((TextView)findViewById(R.id.textView_djlevel_summary_c_rate));
		referenceSummaryDto.setTextViewDjLevelDCount((TextView)findViewById(R.id.textView_djlevel_summary_d_count));
		referenceSummaryDto.setTextViewDjLevelDRate((TextView)findViewById(R.id.textView_djlevel_summary_d_rate));
		referenceSummaryDto.setTextViewDjLevelECount((TextView)findViewById(R.id.textView_djlevel_summary_e_count));
		referenceSummaryDto.setTextViewDjLevelERate((TextView)findViewById(R.id.textView_djlevel_summary_e_rate));
		referenceSummaryDto.setTextViewDjLevelFCount((TextView)findViewById(R.id.textView_djlevel_summary_f_count));
		referenceSummaryDto.setTextViewDjLevelFRate((TextView)findViewById(R.id.textView_djlevel_summary_f_rate));
		// Score rate has just two views, a DJ level and an average, with no count/rate pairing.
		referenceSummaryDto.setTextViewScoreRateDjLevel((TextView)findViewById(R.id.textView_scorerate_summary_djlevel));
		referenceSummaryDto.setTextViewScoreRateAverage((TextView)findViewById(R.id.textView_scorerate_summary_average));
		// Going by the view ids, miss counts fall into nine buckets: 0, 1-10, steps of ten up to
		// 50, then 51-70, 71-100 and 101. Each bucket has a count and a rate view.
		referenceSummaryDto.setTextViewMissCount0Count((TextView)findViewById(R.id.textView_misscount_summary_count_0));
		referenceSummaryDto.setTextViewMissCount0Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_0));
		referenceSummaryDto.setTextViewMissCount1to10Count((TextView)findViewById(R.id.textView_misscount_summary_count_1_10));
		referenceSummaryDto.setTextViewMissCount1to10Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_1_10));
		referenceSummaryDto.setTextViewMissCount11to20Count((TextView)findViewById(R.id.textView_misscount_summary_count_11_20));
		referenceSummaryDto.setTextViewMissCount11to20Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_11_20));
		referenceSummaryDto.setTextViewMissCount21to30Count((TextView)findViewById(R.id.textView_misscount_summary_count_21_30));
		referenceSummaryDto.setTextViewMissCount21to30Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_21_30));
		referenceSummaryDto.setTextViewMissCount31to40Count((TextView)findViewById(R.id.textView_misscount_summary_count_31_40));
		referenceSummaryDto.setTextViewMissCount31to40Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_31_40));
		referenceSummaryDto.setTextViewMissCount41to50Count((TextView)findViewById(R.id.textView_misscount_summary_count_41_50));
		referenceSummaryDto.setTextViewMissCount41to50Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_41_50));
		referenceSummaryDto.setTextViewMissCount51to70Count((TextView)findViewById(R.id.textView_misscount_summary_count_51_70));
		referenceSummaryDto.setTextViewMissCount51to70Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_51_70));
		referenceSummaryDto.setTextViewMissCount71to100Count((TextView)findViewById(R.id.textView_misscount_summary_count_71_100));
		referenceSummaryDto.setTextViewMissCount71to100Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_71_100));
		referenceSummaryDto.setTextViewMissCount101Count((TextView)findViewById(R.id.textView_misscount_summary_count_101));
		referenceSummaryDto.setTextViewMissCount101Rate((TextView)findViewById(R.id.textView_misscount_summary_rate_101));
		// Play counts use the same nine buckets as miss counts, each with its own count and rate
		// view.
		referenceSummaryDto.setTextViewPlayCount0Count((TextView)findViewById(R.id.textView_playcount_summary_count_0));
		referenceSummaryDto.setTextViewPlayCount0Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_0));
		referenceSummaryDto.setTextViewPlayCount1to10Count((TextView)findViewById(R.id.textView_playcount_summary_count_1_10));
		referenceSummaryDto.setTextViewPlayCount1to10Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_1_10));
		referenceSummaryDto.setTextViewPlayCount11to20Count((TextView)findViewById(R.id.textView_playcount_summary_count_11_20));
		referenceSummaryDto.setTextViewPlayCount11to20Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_11_20));
		referenceSummaryDto.setTextViewPlayCount21to30Count((TextView)findViewById(R.id.textView_playcount_summary_count_21_30));
		referenceSummaryDto.setTextViewPlayCount21to30Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_21_30));
		referenceSummaryDto.setTextViewPlayCount31to40Count((TextView)findViewById(R.id.textView_playcount_summary_count_31_40));
		referenceSummaryDto.setTextViewPlayCount31to40Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_31_40));
		referenceSummaryDto.setTextViewPlayCount41to50Count((TextView)findViewById(R.id.textView_playcount_summary_count_41_50));
		referenceSummaryDto.setTextViewPlayCount41to50Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_41_50));
		referenceSummaryDto.setTextViewPlayCount51to70Count((TextView)findViewById(R.id.textView_playcount_summary_count_51_70));
		referenceSummaryDto.setTextViewPlayCount51to70Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_51_70));
		referenceSummaryDto.setTextViewPlayCount71to100Count((TextView)findViewById(R.id.textView_playcount_summary_count_71_100));
		referenceSummaryDto.setTextViewPlayCount71to100Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_71_100));
		referenceSummaryDto.setTextViewPlayCount101Count((TextView)findViewById(R.id.textView_playcount_summary_count_101));
		referenceSummaryDto.setTextViewPlayCount101Rate((TextView)findViewById(R.id.textView_playcount_summary_rate_101));
		// Five rival slots follow. Each has a name view plus an EX score view and a miss count
		// view, and each of those two has its own result view.
		referenceSummaryDto.setTextViewRival1Name((TextView)findViewById(R.id.textView_rival1name));
		referenceSummaryDto.setTextViewRival1ExScore((TextView)findViewById(R.id.textView_rival1exscore));
		referenceSummaryDto.setTextViewRival1ExScoreResult((TextView)findViewById(R.id.textView_rival1exscore_result));
		referenceSummaryDto.setTextViewRival1MissCount((TextView)findViewById(R.id.textView_rival1misscount));
		referenceSummaryDto.setTextViewRival1MissCountResult((TextView)findViewById(R.id.textView_rival1misscount_result));
		referenceSummaryDto.setTextViewRival2Name((TextView)findViewById(R.id.textView_rival2name));
		referenceSummaryDto.setTextViewRival2ExScore((TextView)findViewById(R.id.textView_rival2exscore));
		referenceSummaryDto.setTextViewRival2ExScoreResult((TextView)findViewById(R.id.textView_rival2exscore_result));
		referenceSummaryDto.setTextViewRival2MissCount((TextView)findViewById(R.id.textView_rival2misscount));
		referenceSummaryDto.setTextViewRival2MissCountResult((TextView)findViewById(R.id.textView_rival2misscount_result));
		referenceSummaryDto.setTextViewRival3Name((TextView)findViewById(R.id.textView_rival3name));
		referenceSummaryDto.setTextViewRival3ExScore((TextView)findViewById(R.id.textView_rival3exscore));
		referenceSummaryDto.setTextViewRival3ExScoreResult((TextView)findViewById(R.id.textView_rival3exscore_result));
		referenceSummaryDto.setTextViewRival3MissCount((TextView)findViewById(R.id.textView_rival3misscount));
		referenceSummaryDto.setTextViewRival3MissCountResult((TextView)findViewById(R.id.textView_rival3misscount_result));
		referenceSummaryDto.setTextViewRival4Name((TextView)findViewById(R.id.textView_rival4name));
		referenceSummaryDto.setTextViewRival4ExScore((TextView)findViewById(R.id.textView_rival4exscore));
		referenceSummaryDto.setTextViewRival4ExScoreResult((TextView)findViewById(R.id.textView_rival4exscore_result));
		referenceSummaryDto.setTextViewRival4MissCount((TextView)findViewById(R.id.textView_rival4misscount));
		referenceSummaryDto.setTextViewRival4MissCountResult((TextView)findViewById(R.id.textView_rival4misscount_result));
		referenceSummaryDto.setTextViewRival5Name((TextView)findViewById(R.id.textView_rival5name));
		referenceSummaryDto.setTextViewRival5ExScore((TextView)findViewById(R.id.textView_rival5exscore));
		referenceSummaryDto.setTextViewRival5ExScoreResult((TextView)findViewById(R.id.textView_rival5exscore_result));
		referenceSummaryDto.setTextViewRival5MissCount((TextView)findViewById(R.id.textView_rival5misscount));
		referenceSummaryDto.setTextViewRival5MissCountResult((TextView)findViewById(R.id.textView_rival5misscount_result));

		// The six tab views are registered too, then read back below as final locals so the
		// anonymous click listeners can capture them.
		referenceSummaryDto.setTextViewSP((TextView)findViewById(R.id.textView_sp));
		referenceSummaryDto.setTextViewDP((TextView)findViewById(R.id.textView_dp));
		referenceSummaryDto.setTextViewAll((TextView)findViewById(R.id.textView_alldifftype));
		referenceSummaryDto.setTextViewNormal((TextView)findViewById(R.id.textView_normal));
		referenceSummaryDto.setTextViewHyper((TextView)findViewById(R.id.textView_hyper));
		referenceSummaryDto.setTextViewAnother((TextView)findViewById(R.id.textView_another));

		// The first refresh uses the difficulty type loaded from settings. Tab coloring comes
		// afterwards and only changes how the tabs look, not what is queried.
		refreshFolderList(referenceSummaryDto,"SCORE");

		//ボタン
		final TextView textViewSP = referenceSummaryDto.getTextViewSP();
		final TextView textViewDP = referenceSummaryDto.getTextViewDP();
		final TextView textViewAll = referenceSummaryDto.getTextViewAll();
		final TextView textViewNormal = referenceSummaryDto.getTextViewNormal();
		final TextView textViewHyper = referenceSummaryDto.getTextViewHyper();
		final TextView textViewAnother = referenceSummaryDto.getTextViewAnother();

		// タブ選択色を表示する
		boolean spFlg = MusicDifficultyType.SP_ALL.equals(referenceSummaryDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_NORMAL.equals(referenceSummaryDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_HYPER.equals(referenceSummaryDto.getSelectedDifficultyType())
				|| MusicDifficultyType.SP_ANOTHER.equals(referenceSummaryDto.getSelectedDifficultyType());
		// spFlg is true only for the four SP types checked above; any other value, including a DP
		// type or null, highlights DP instead. Example: a saved DP_HYPER gives spFlg false, so SP
		// gets NOT_SELECTED and DP gets MODE_SELECTED.
		textViewSP.setTextColor(spFlg ? ShowColor.MODE_SELECTED : ShowColor.NOT_SELECTED);
		textViewDP.setTextColor(!spFlg ? ShowColor.MODE_SELECTED : ShowColor.NOT_SELECTED);
		// All four difficulty tabs are reset first, so exactly one of them ends up colored by the
		// chain below.
		textViewAll.setTextColor(ShowColor.NOT_SELECTED);
		textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
		textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
		textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
		// Each branch accepts the SP and DP variant of one difficulty. Continuing the DP_HYPER
		// example, only the HYPER branch matches and that tab gets ShowColor.HYPER. Any type the
		// three branches miss, SP_ALL included, falls through to ALL.
		if(MusicDifficultyType.SP_NORMAL.equals(referenceSummaryDto.getSelectedDifficultyType()) || MusicDifficultyType.DP_NORMAL.equals(referenceSummaryDto.getSelectedDifficultyType())) {
			textViewNormal.setTextColor(ShowColor.NORMAL);
		} else if(MusicDifficultyType.SP_HYPER.equals(referenceSummaryDto.getSelectedDifficultyType()) || MusicDifficultyType.DP_HYPER.equals(referenceSummaryDto.getSelectedDifficultyType())) {
			textViewHyper.setTextColor(ShowColor.HYPER);
		} else if(MusicDifficultyType.SP_ANOTHER.equals(referenceSummaryDto.getSelectedDifficultyType()) || MusicDifficultyType.DP_ANOTHER.equals(referenceSummaryDto.getSelectedDifficultyType())) {
			textViewAnother.setTextColor(ShowColor.ANOTHER);
		} else {
			textViewAll.setTextColor(ShowColor.ALL);
		}

		//SPを選択した場合
		textViewSP.setOnClickListener(new View.OnClickListener() {

			// The handler acts only when setMusicDifficultyTypeSPDP returns true; on false nothing
			// is recolored, refreshed or saved.
			public void onClick(View v) {
				if(MusicListUtil.setMusicDifficultyTypeSPDP(referenceSummaryDto, "SP")) {
					textViewSP.setTextColor(ShowColor.MODE_SELECTED);
					// The text is set to its own current value, so the label content stays the
					// same; only the color differs from before.
					textViewSP.setText(textViewSP.getText().toString());
					textViewDP.setTextColor(ShowColor.NOT_SELECTED);
					textViewDP.setText(textViewDP.getText().toString());
					// The refresh is started after the util call, so the task gets whatever
					// selection that call left in the dto.
					refreshFolderList(referenceSummaryDto,"SCORE");

					//設定で譜面タイプの保存が設定されている場合、レコード更新
					if(Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						// Saving happens only when saveMusicListSelect equals FLAG_ON; with the
						// constant on the left, a null flag simply skips the save. The settings
						// object is changed in place, and later refreshes pass that same object,
						// so they carry the new initDifficultyType too.
						aplSettingDto.initDifficultyType = referenceSummaryDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}

				}
			}
		});

		//DPを選択した場合
		textViewDP.setOnClickListener(new View.OnClickListener() {

			// Mirrors the SP handler with the two colors swapped, passing "DP" to the same util
			// method.
			public void onClick(View v) {
				if(MusicListUtil.setMusicDifficultyTypeSPDP(referenceSummaryDto, "DP")) {
					textViewSP.setTextColor(ShowColor.NOT_SELECTED);
					textViewSP.setText(textViewSP.getText().toString());
					textViewDP.setTextColor(ShowColor.MODE_SELECTED);
					textViewDP.setText(textViewDP.getText().toString());
					refreshFolderList(referenceSummaryDto,"SCORE");

					//設定で譜面タイプの保存が設定されている場合、レコード更新
					if(Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						// Same persistence rule as the SP handler: the type is read from the dto
						// after the refresh was started, then written through SettingUtil.
						aplSettingDto.initDifficultyType = referenceSummaryDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}

		});

		//ALLを選択した場合
		textViewAll.setOnClickListener(new View.OnClickListener() {

			// The four difficulty tabs share one pattern. Each calls setMusicDifficultyTypeNHA
			// with the tab's label, and on true colors the clicked tab with its own color while
			// the other three get NOT_SELECTED.
			public void onClick(View v) {
				if(MusicListUtil.setMusicDifficultyTypeNHA(referenceSummaryDto, "ALL")) {
					textViewAll.setTextColor(ShowColor.ALL);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					// Refresh and save run in the same order as in the SP/DP handlers, so the
					// stored initDifficultyType matches the selection just sent to the task.
					refreshFolderList(referenceSummaryDto,"SCORE");

					//設定で譜面タイプの保存が設定されている場合、レコード更新
					if(Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceSummaryDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}

		});

		//NORMALを選択した場合
		textViewNormal.setOnClickListener(new View.OnClickListener() {

			// Only NORMAL gets ShowColor.NORMAL here. Adding or renaming a difficulty tab needs
			// matching edits in all four handlers and in the initial coloring chain above.
			public void onClick(View v) {
				if(MusicListUtil.setMusicDifficultyTypeNHA(referenceSummaryDto, "NORMAL")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NORMAL);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceSummaryDto,"SCORE");

					//設定で譜面タイプの保存が設定されている場合、レコード更新
					if(Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceSummaryDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}

		});

		//HYPERを選択した場合
		textViewHyper.setOnClickListener(new View.OnClickListener() {

			// HYPER follows the same pattern, coloring its own tab with ShowColor.HYPER and
			// resetting ALL, NORMAL and ANOTHER.
			public void onClick(View v) {
				if(MusicListUtil.setMusicDifficultyTypeNHA(referenceSummaryDto, "HYPER")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.HYPER);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.NOT_SELECTED);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceSummaryDto,"SCORE");

					//設定で譜面タイプの保存が設定されている場合、レコード更新
					if(Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceSummaryDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}

		});

		//ANOTHERを選択した場合
		textViewAnother.setOnClickListener(new View.OnClickListener() {

			// ANOTHER completes the set. Like the other three, it leaves the SP/DP tab colors
			// alone, since the side is chosen through its own pair of tabs.
			public void onClick(View v) {
				if(MusicListUtil.setMusicDifficultyTypeNHA(referenceSummaryDto, "ANOTHER")) {
					textViewAll.setTextColor(ShowColor.NOT_SELECTED);
					textViewAll.setText(textViewAll.getText().toString());
					textViewNormal.setTextColor(ShowColor.NOT_SELECTED);
					textViewNormal.setText(textViewNormal.getText().toString());
					textViewHyper.setTextColor(ShowColor.NOT_SELECTED);
					textViewHyper.setText(textViewHyper.getText().toString());
					textViewAnother.setTextColor(ShowColor.ANOTHER);
					textViewAnother.setText(textViewAnother.getText().toString());
					refreshFolderList(referenceSummaryDto,"SCORE");

					//設定で譜面タイプの保存が設定されている場合、レコード更新
					if(Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect)) {
						aplSettingDto.initDifficultyType = referenceSummaryDto.getSelectedDifficultyType();
						SettingUtil.saveAplSetting(getApplicationContext(), aplSettingDto);
					}
				}
			}

		});

	}

	/**
	 * adView is created on every path through onCreate, so it is non-null here. It is destroyed
	 * before super.onDestroy so the ad is released while the activity is still intact.
	 */
	@Override
	public void onDestroy() {
		// 広告を消去する。
		adView.destroy();
		super.onDestroy();
	}

	//---------------------------------------------------------------------------
    //スコアリフレッシュ
    //---------------------------------------------------------------------------
	private void refreshFolderList(final ReferenceSummaryDto referenceDto,final String tableName){
		// Each call constructs a fresh task from this activity, the application context, the table
		// name, the shared dto and the current settings, then calls execute. Every caller in this
		// class passes "SCORE" as the table name.
		new ScoreReferenceTaskForSummary(this, getApplicationContext(), tableName, referenceDto, aplSettingDto).execute();
	}

}
