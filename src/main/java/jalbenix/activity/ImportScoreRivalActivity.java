/*
 * Imports score data for a list of rival card ids passed in the launching Intent. onCreate
 * resolves each id to a CardUserDto, keeps one entry per distinct param value and lists the kept
 * rivals in the log view. When the import button is pressed, the ticked checkboxes become string
 * keys. The same keys index a map of progress bars, and everything goes into one
 * RivalImportTaskDto. A login check runs first through the shared TaskExecuter; if it reports no
 * login, a web login screen opens and onActivityResult later starts the import with the same
 * taskDto.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalbenix.constant.Application;
import jalbenix.constant.Common;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.proc.LoginCheckTask;
import jalbenix.proc.RivalImportTask;
import jalbenix.proc.TaskExecuter;
import jalbenix.proc.TaskManager;
import jalbenix.proc.dto.RivalImportTaskDto;
import jalbenix.util.EADataUtil;
import jalbenix.util.RivalDataUtil;

/**
 * ライバルスコア取込画面.
 */
public class ImportScoreRivalActivity extends Activity {

	/**
	 * Kept as a field so onDestroy can destroy it; it is only assigned in onCreate.
	 */
	AdView adView;

	/**
	 * One executer per screen: the import click reads its current task to refuse a second run, and
	 * the cancel button reaches the running task through it.
	 */
	private final TaskExecuter taskExecuter = new TaskExecuter();

	/**
	 * Replaced on each accepted import click and reused by onActivityResult after login; null
	 * until the first such click.
	 */
	private RivalImportTaskDto taskDto = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_import_score);

		// The banner is built in code and added into the placeholder layout, so the layout only
		// needs an empty LinearLayout.
		adView = new AdView(this);
		adView.setAdUnitId(Application.AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_adview);
		layout.addView(adView);

		// ログ初期化
		final TextView textViweLog = (TextView)findViewById(R.id.textView_genre);

		Intent intent = getIntent();
		// The loop below needs a non-null list; an Intent without the "rivallist" extra yields
		// null here.
		ArrayList<String> rivalList = getRivalList(intent);

		// 重複登録削除用
		CardUserDao cardUserDao = new CardUserDao(getApplicationContext());
		// rivalSet records param values already taken. If ids A and B resolve to the same param,
		// only A is logged and imported.
		Set<String> rivalSet = new HashSet<String>();
		final List<CardUserDto> rivalDtoList = new ArrayList<CardUserDto>();
		// DBのユーザー情報を取り込む
		for (String rival : rivalList) {
			CardUserDto dto = new CardUserDto();
			dto.cardId = rival;
			// Fills dto from the database using cardId; djName, iidxId and param are read from it
			// right after.
			RivalDataUtil.getRivalData(cardUserDao, dto);


			if (!rivalSet.contains(dto.param)) {
				// New text is prepended, so the last rival in the list appears at the top of the
				// log.
				textViweLog.setText("対象ライバル：" + dto.djName + " (" + dto.iidxId + ")" + Common.CRLF +
						textViweLog.getText());
				rivalSet.add(dto.param);
				rivalDtoList.add(dto);
			}
		}
		// One list instance shared across clicks: it is cleared and refilled on each import click
		// and handed to the task dto as is, not copied.
		final List<String> versionList = new ArrayList<String>();

		// インポートボタン設定
		final Button buttonImport = (Button) findViewById(R.id.button_import);
		final Button buttonImportFast = (Button) findViewById(R.id.button_import_fast);
		final Button buttonCancel = (Button) findViewById(R.id.button_cancel);

		// Start state: only the normal import is enabled, while the fast button and cancel are
		// disabled.
		buttonImport.setEnabled(true);
		buttonImportFast.setEnabled(false);
		buttonImportFast.setTextColor(Color.GRAY);
		buttonCancel.setEnabled(false);
		EADataUtil.getEamuUser(getApplicationContext());
		// サーバーメンテ時間なら全ボタン非活性
		if (EADataUtil.isServerMaintenanceTime(System.currentTimeMillis())) {
			Log.w(ImportScoreRivalActivity.class.getSimpleName() , "ただいまサーバメンテナンス時間帯のため、アクセスできません。");
			Toast.makeText(getApplicationContext(), "ただいまサーバメンテナンス時間帯のため、アクセスできません。", Toast.LENGTH_LONG)
					.show();
			buttonImport.setEnabled(false);

		}

		// ボタン群・表示列群
		final CheckBox chk1st = (CheckBox)findViewById(R.id.chk_1stsub);
		final CheckBox chk2nd = (CheckBox)findViewById(R.id.chk_2nd);
		final CheckBox chk3rd = (CheckBox)findViewById(R.id.chk_3rd);
		final CheckBox chk4th = (CheckBox)findViewById(R.id.chk_4th);
		final CheckBox chk5th = (CheckBox)findViewById(R.id.chk_5th);
		final CheckBox chk6th = (CheckBox)findViewById(R.id.chk_6th);
		final CheckBox chk7th = (CheckBox)findViewById(R.id.chk_7th);
		final CheckBox chk8th = (CheckBox)findViewById(R.id.chk_8th);
		final CheckBox chk9th = (CheckBox)findViewById(R.id.chk_9th);
		final CheckBox chk10th = (CheckBox)findViewById(R.id.chk_10th);
		final CheckBox chkRED = (CheckBox)findViewById(R.id.chk_RED);
		final CheckBox chkSKY = (CheckBox)findViewById(R.id.chk_SKY);
		final CheckBox chkDD = (CheckBox)findViewById(R.id.chk_DD);
		final CheckBox chkGLD = (CheckBox)findViewById(R.id.chk_GLD);
		final CheckBox chkDJT = (CheckBox)findViewById(R.id.chk_DJT);
		final CheckBox chkEMP = (CheckBox)findViewById(R.id.chk_EMP);
		final CheckBox chkSIR = (CheckBox)findViewById(R.id.chk_SIR);
		final CheckBox chkRA = (CheckBox)findViewById(R.id.chk_RA);
		final CheckBox chkLNK = (CheckBox)findViewById(R.id.chk_LNK);
		final CheckBox chkTRC = (CheckBox)findViewById(R.id.chk_TRC);
		final CheckBox chkSPD = (CheckBox)findViewById(R.id.chk_SPD);
		final CheckBox chkPEN = (CheckBox)findViewById(R.id.chk_PEN);
		final CheckBox chkRecent = (CheckBox)findViewById(R.id.chk_recent);
		final CheckBox chkRecentRival = (CheckBox)findViewById(R.id.chk_recent_rival);
		final CheckBox chkAll = (CheckBox)findViewById(R.id.chk_all);
		// Copies the "all" state to the 22 version boxes; the two recent boxes are left as they
		// are.
		chkAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chk1st.setChecked(chkAll.isChecked());
				chk2nd.setChecked(chkAll.isChecked());
				chk3rd.setChecked(chkAll.isChecked());
				chk4th.setChecked(chkAll.isChecked());
				chk5th.setChecked(chkAll.isChecked());
				chk6th.setChecked(chkAll.isChecked());
				chk7th.setChecked(chkAll.isChecked());
				chk8th.setChecked(chkAll.isChecked());
				chk9th.setChecked(chkAll.isChecked());
				chk10th.setChecked(chkAll.isChecked());
				chkRED.setChecked(chkAll.isChecked());
				chkSKY.setChecked(chkAll.isChecked());
				chkDD.setChecked(chkAll.isChecked());
				chkGLD.setChecked(chkAll.isChecked());
				chkDJT.setChecked(chkAll.isChecked());
				chkEMP.setChecked(chkAll.isChecked());
				chkSIR.setChecked(chkAll.isChecked());
				chkRA.setChecked(chkAll.isChecked());
				chkLNK.setChecked(chkAll.isChecked());
				chkTRC.setChecked(chkAll.isChecked());
				chkSPD.setChecked(chkAll.isChecked());
				chkPEN.setChecked(chkAll.isChecked());
			}
		});

		// プログレスバー群
		final Map<String, ProgressBar> map = new HashMap<String, ProgressBar>();
		map.put("0", (ProgressBar)findViewById(R.id.pbar_1st));
		map.put("1", (ProgressBar)findViewById(R.id.pbar_2nd));
		map.put("2", (ProgressBar)findViewById(R.id.pbar_3rd));
		map.put("3", (ProgressBar)findViewById(R.id.pbar_4th));
		map.put("4", (ProgressBar)findViewById(R.id.pbar_5th));
		map.put("5", (ProgressBar)findViewById(R.id.pbar_6th));
		map.put("6", (ProgressBar)findViewById(R.id.pbar_7th));
		map.put("7", (ProgressBar)findViewById(R.id.pbar_8th));
		map.put("8", (ProgressBar)findViewById(R.id.pbar_9th));
		map.put("9", (ProgressBar)findViewById(R.id.pbar_10th));
		map.put("10", (ProgressBar)findViewById(R.id.pbar_RED));
		map.put("11", (ProgressBar)findViewById(R.id.pbar_SKY));
		map.put("12", (ProgressBar)findViewById(R.id.pbar_DD));
		map.put("13", (ProgressBar)findViewById(R.id.pbar_GLD));
		map.put("14", (ProgressBar)findViewById(R.id.pbar_DJT));
		map.put("15", (ProgressBar)findViewById(R.id.pbar_EMP));
		map.put("16", (ProgressBar)findViewById(R.id.pbar_SIR));
		map.put("17", (ProgressBar)findViewById(R.id.pbar_RA));
		map.put("18", (ProgressBar)findViewById(R.id.pbar_LNK));
		map.put("19", (ProgressBar)findViewById(R.id.pbar_TRC));
		map.put("20", (ProgressBar)findViewById(R.id.pbar_SPD));
		map.put("21", (ProgressBar)findViewById(R.id.pbar_PEN));
		map.put("recnet", (ProgressBar)findViewById(R.id.pbar_recent));
		map.put("recnetrival", (ProgressBar)findViewById(R.id.pbar_recent_rival));

		// 通常取得クリックイベント
		buttonImport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Import is disabled before validation to block repeated clicks; the
				// empty-selection branch turns it back on.
				buttonImport.setEnabled(false);
				buttonCancel.setEnabled(true);
				// ビュー初期化
				clear(map, textViweLog);

				// バージョンリスト取得
				versionList.clear();
				if (chk1st.isChecked()) {
					versionList.add("0");
				}
				if (chk2nd.isChecked()) {
					versionList.add("1");
				}
				if (chk3rd.isChecked()) {
					versionList.add("2");
				}
				if (chk4th.isChecked()) {
					versionList.add("3");
				}
				if (chk5th.isChecked()) {
					versionList.add("4");
				}
				if (chk6th.isChecked()) {
					versionList.add("5");
				}
				if (chk7th.isChecked()) {
					versionList.add("6");
				}
				if (chk8th.isChecked()) {
					versionList.add("7");
				}
				if (chk9th.isChecked()) {
					versionList.add("8");
				}
				if (chk10th.isChecked()) {
					versionList.add("9");
				}
				if (chkRED.isChecked()) {
					versionList.add("10");
				}
				if (chkSKY.isChecked()) {
					versionList.add("11");
				}
				if (chkDD.isChecked()) {
					versionList.add("12");
				}
				if (chkGLD.isChecked()) {
					versionList.add("13");
				}
				if (chkDJT.isChecked()) {
					versionList.add("14");
				}
				if (chkEMP.isChecked()) {
					versionList.add("15");
				}
				if (chkSIR.isChecked()) {
					versionList.add("16");
				}
				if (chkRA.isChecked()) {
					versionList.add("17");
				}
				if (chkLNK.isChecked()) {
					versionList.add("18");
				}
				if (chkTRC.isChecked()) {
					versionList.add("19");
				}
				if (chkSPD.isChecked()) {
					versionList.add("20");
				}
				if (chkPEN.isChecked()) {
					versionList.add("21");
				}
				if (chkRecent.isChecked()) {
					versionList.add("recnet");
				}
				if (chkRecentRival.isChecked()) {
					versionList.add("recnetrival");
				}
				// Nothing ticked: no task is built and the buttons return to their start state.
				if (versionList.isEmpty()) {
					Log.w(ImportScoreRivalActivity.class.getSimpleName() , "バージョン未選択。");
					Toast.makeText(getApplicationContext(), "バージョンが選択されていません。", Toast.LENGTH_LONG)
							.show();

					buttonImport.setEnabled(true);
					buttonCancel.setEnabled(false);
				} else if (taskExecuter.getTask() != null && AsyncTask.Status.RUNNING.equals(taskExecuter.getTask().getStatus())) {
					Log.w(ImportScoreRivalActivity.class.getSimpleName() , "2重実行");
					Toast.makeText(getApplicationContext(), "処理中です。しばらくお待ちください・・・", Toast.LENGTH_LONG)
							.show();
				} else {
					// A fresh dto per run bundles the context, views, shared versionList, bar map
					// and deduplicated rivals for the tasks.
					taskDto = new RivalImportTaskDto();
					taskDto.setContext(getApplicationContext());
					taskDto.setTextView(textViweLog);
					taskDto.setButtonImport(buttonImport);
					taskDto.setButtonCancel(buttonCancel);
					taskDto.setVersionList(versionList);
					taskDto.setMap(map);
					taskDto.setRivalList(rivalDtoList);

					// isLogined is read right after execute returns. When it reports false,
					// WebLoginActivity opens with request code 1 and the import waits for
					// onActivityResult.
					LoginCheckTask task = new LoginCheckTask(taskDto);
					taskExecuter.execute(getApplicationContext(), task);
					if (!task.isLogined()) {
						Intent intent = new Intent(ImportScoreRivalActivity.this, WebLoginActivity.class);
						startActivityForResult(intent, 1);
					} else {
						taskExecuter.execute(getApplicationContext(), new RivalImportTask(taskDto));
					}
				}
			}
		});

		// 中断ボタン
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonImport.setEnabled(true);
				buttonCancel.setEnabled(false);
				// Buttons are reset first; cancelAll is then called on the executer's current
				// task, which exists because cancel is only enabled by an import click.
				taskExecuter.getTask().cancelAll();
			}
		});
	}

	
	/**
	 * Unchecked cast of the serializable extra; returns null when the extra is absent.
	 */
	private ArrayList<String> getRivalList(Intent intent) {
		return (ArrayList<String>) intent.getSerializableExtra("rivallist");
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The import starts only when the returned Intent is non-null, the result is RESULT_OK and
		// the boolean extra "result" is true. requestCode is not checked, and the import reuses
		// taskDto from the last click.
		if (intent != null) {
			Bundle extras = intent.getExtras();
			Log.d(ImportScoreUserActivity.class.getSimpleName() , "return user import. requestCode=" + requestCode);
			if (resultCode == RESULT_OK && extras != null && extras.getBoolean("result")) {
				taskExecuter.execute(getApplicationContext(), new RivalImportTask(taskDto));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_import_execute, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Clears the task manager entry under "IMPORT_SCORE_RIVAL" and frees the ad before the
		// activity is torn down.
		TaskManager.clear("IMPORT_SCORE_RIVAL");
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * 画面初期化処理.
	 *
	 * @param map プログレスバーマップ.
	 * @param textViwe ログView.
	 */
	private void clear(Map<String, ProgressBar> map, TextView textViwe) {
		// Empties the log and sets every bar in the map to zero, including bars for versions not
		// selected in this run.
		textViwe.setText("");
		for (ProgressBar bar : map.values()) {
			bar.setProgress(0);
		}
	}

}
