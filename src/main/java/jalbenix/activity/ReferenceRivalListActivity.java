/*
 * Shows ten rival slots, five SP and five DP, each filled at creation from the local card-user
 * store, under a banner ad. The update button first runs LoginCheckTask and then RivalListTask
 * through one shared TaskExecuter. If the user is not logged in, WebLoginActivity is opened for a
 * result, and onActivityResult starts RivalListTask with the taskDto field built by the earlier
 * click. During server maintenance the update button is disabled. The compare button opens
 * ReferenceRivalCompareActivity.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jalbenix.constant.Application;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.proc.LoginCheckTask;
import jalbenix.proc.RivalListTask;
import jalbenix.proc.TaskExecuter;
import jalbenix.proc.dto.RivalListTaskDto;
import jalbenix.util.EADataUtil;
import jalbenix.util.RivalDataUtil;
import jalbenix.view.dto.RivalListViewDto;

/**
 *
 * ライバル一覧参照Activity
 *
 */
public class ReferenceRivalListActivity extends Activity {

	/** 広告表示用Viewクラス */
	AdView adView;

	/** taskExecuter インポートタスク実行クラス */
	private final TaskExecuter taskExecuter = new TaskExecuter();

	/** taskDto タスクDtoクラス */
	private RivalListTaskDto taskDto = null;

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView; Android throws if the
		// content view is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reference_rival_list);

		//---------------------------
		// 広告表示
		//---------------------------
		this.adView = new AdView(this);
		// The ad unit id and the size both have to be set before loadAd is called, so these two
		// lines must stay ahead of the request.
		adView.setAdUnitId(Application.AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The ad view is built in code and appended to the layout_adview container of the inflated
		// layout, so that container has to exist in activity_reference_rival_list.
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_adview);
		layout.addView(adView);

		// Holds the widgets of all ten rows in one object: import button, reference button, DJ
		// name, IIDX ID and class. The same object is passed to every RivalDataUtil call below and
		// later to the task DTO, so the task works on these exact views.
		final RivalListViewDto rivalListViewDto = new RivalListViewDto();

		// ---------------------------------------
		// コンテキスト設定
		// ---------------------------------------
		rivalListViewDto.setContext(this.getApplicationContext());

		// ---------------------------------------
		// 画面項目取得（SP）
		// ---------------------------------------
		rivalListViewDto.setBtnImportSp1((TextView)this.findViewById(R.id.button_import_sp1));
		// Every row in this section and the next follows the same five-widget pattern; a new slot
		// needs its own five view ids and matching setters.
		rivalListViewDto.setBtnSp1((TextView)this.findViewById(R.id.button_reference_sp1));
		rivalListViewDto.setDjNameSp1((TextView)this.findViewById(R.id.textview_djname_sp1));
		rivalListViewDto.setIidxIdSp1((TextView)this.findViewById(R.id.textview_iidxid_sp1));
		rivalListViewDto.setClassSp1((TextView)this.findViewById(R.id.textview_class_sp1));

		rivalListViewDto.setBtnImportSp2((TextView)this.findViewById(R.id.button_import_sp2));
		rivalListViewDto.setBtnSp2((TextView)this.findViewById(R.id.button_reference_sp2));
		rivalListViewDto.setDjNameSp2((TextView)this.findViewById(R.id.textview_djname_sp2));
		rivalListViewDto.setIidxIdSp2((TextView)this.findViewById(R.id.textview_iidxid_sp2));
		rivalListViewDto.setClassSp2((TextView)this.findViewById(R.id.textview_class_sp2));

		rivalListViewDto.setBtnImportSp3((TextView)this.findViewById(R.id.button_import_sp3));
		rivalListViewDto.setBtnSp3((TextView)this.findViewById(R.id.button_reference_sp3));
		rivalListViewDto.setDjNameSp3((TextView)this.findViewById(R.id.textview_djname_sp3));
		rivalListViewDto.setIidxIdSp3((TextView)this.findViewById(R.id.textview_iidxid_sp3));
		rivalListViewDto.setClassSp3((TextView)this.findViewById(R.id.textview_class_sp3));

		rivalListViewDto.setBtnImportSp4((TextView)this.findViewById(R.id.button_import_sp4));
		rivalListViewDto.setBtnSp4((TextView)this.findViewById(R.id.button_reference_sp4));
		rivalListViewDto.setDjNameSp4((TextView)this.findViewById(R.id.textview_djname_sp4));
		rivalListViewDto.setIidxIdSp4((TextView)this.findViewById(R.id.textview_iidxid_sp4));
		rivalListViewDto.setClassSp4((TextView)this.findViewById(R.id.textview_class_sp4));

		rivalListViewDto.setBtnImportSp5((TextView)this.findViewById(R.id.button_import_sp5));
		rivalListViewDto.setBtnSp5((TextView)this.findViewById(R.id.button_reference_sp5));
		rivalListViewDto.setDjNameSp5((TextView)this.findViewById(R.id.textview_djname_sp5));
		rivalListViewDto.setIidxIdSp5((TextView)this.findViewById(R.id.textview_iidxid_sp5));
		rivalListViewDto.setClassSp5((TextView)this.findViewById(R.id.textview_class_sp5));

		// ---------------------------------------
		// 画面項目取得（DP）
		// ---------------------------------------
		rivalListViewDto.setBtnImportDp1((TextView)this.findViewById(R.id.button_import_dp1));
		// The DP rows repeat the SP layout with the dp-suffixed view ids.
		rivalListViewDto.setBtnDp1((TextView)this.findViewById(R.id.button_reference_dp1));
		rivalListViewDto.setDjNameDp1((TextView)this.findViewById(R.id.textview_djname_dp1));
		rivalListViewDto.setIidxIdDp1((TextView)this.findViewById(R.id.textview_iidxid_dp1));
		rivalListViewDto.setClassDp1((TextView)this.findViewById(R.id.textview_class_dp1));

		rivalListViewDto.setBtnImportDp2((TextView)this.findViewById(R.id.button_import_dp2));
		rivalListViewDto.setBtnDp2((TextView)this.findViewById(R.id.button_reference_dp2));
		rivalListViewDto.setDjNameDp2((TextView)this.findViewById(R.id.textview_djname_dp2));
		rivalListViewDto.setIidxIdDp2((TextView)this.findViewById(R.id.textview_iidxid_dp2));
		rivalListViewDto.setClassDp2((TextView)this.findViewById(R.id.textview_class_dp2));

		rivalListViewDto.setBtnImportDp3((TextView)this.findViewById(R.id.button_import_dp3));
		rivalListViewDto.setBtnDp3((TextView)this.findViewById(R.id.button_reference_dp3));
		rivalListViewDto.setDjNameDp3((TextView)this.findViewById(R.id.textview_djname_dp3));
		rivalListViewDto.setIidxIdDp3((TextView)this.findViewById(R.id.textview_iidxid_dp3));
		rivalListViewDto.setClassDp3((TextView)this.findViewById(R.id.textview_class_dp3));

		rivalListViewDto.setBtnImportDp4((TextView)this.findViewById(R.id.button_import_dp4));
		rivalListViewDto.setBtnDp4((TextView)this.findViewById(R.id.button_reference_dp4));
		rivalListViewDto.setDjNameDp4((TextView)this.findViewById(R.id.textview_djname_dp4));
		rivalListViewDto.setIidxIdDp4((TextView)this.findViewById(R.id.textview_iidxid_dp4));
		rivalListViewDto.setClassDp4((TextView)this.findViewById(R.id.textview_class_dp4));

		rivalListViewDto.setBtnImportDp5((TextView)this.findViewById(R.id.button_import_dp5));
		rivalListViewDto.setBtnDp5((TextView)this.findViewById(R.id.button_reference_dp5));
		rivalListViewDto.setDjNameDp5((TextView)this.findViewById(R.id.textview_djname_dp5));
		rivalListViewDto.setIidxIdDp5((TextView)this.findViewById(R.id.textview_iidxid_dp5));
		rivalListViewDto.setClassDp5((TextView)this.findViewById(R.id.textview_class_dp5));

		final Button buttonUpdate = (Button)this.findViewById(R.id.button_update);
		// Both buttons are enabled explicitly here, so the maintenance check below is what decides
		// the final state of the update button.
		buttonUpdate.setEnabled(true);

		final Button buttonCompare = (Button)this.findViewById(R.id.button_compare);
		// The compare button is not touched by the maintenance branch and stays usable while the
		// server is down.
		buttonCompare.setEnabled(true);


		//---------------------------------------------------
		// メンテナンス判定
		//---------------------------------------------------
		final boolean maintenanceFlg =
			EADataUtil.isServerMaintenanceTime(System.currentTimeMillis());

		// The maintenance check is made once, with the time at creation; later clicks do not check
		// it again.
		if (maintenanceFlg) {
			Log.w(ReferenceRivalListActivity.class.getSimpleName(), "ただいまサーバメンテメンテナンスです。");
			Toast.makeText(
					this.getApplicationContext(),
					"ただいまサーバメンテメンテナンスです。",
					Toast.LENGTH_LONG).show();

			// 参照ボタンを無効化
			RivalDataUtil.setButtonDisabled(rivalListViewDto, false);
			// With the update button disabled, no login check or rival-list task can start from
			// this screen while maintenance is on.
			buttonUpdate.setEnabled(false);

		}

		// One DAO serves all ten slot lookups below.
		CardUserDao cardUserDao = new CardUserDao(this.getApplicationContext());

		// ---------------------------------------
		// SP1プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoSp1 = new CardUserDto();
		// Each slot follows the same three steps: set the slot key, let getRivalData fill the DTO
		// from the DAO, then pass the shared view DTO with the filled DTO to setRivalListView.
		cardUserDtoSp1.cardId = "sp1";
		// The DTO is filled in place; the call is given no return value.
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSp1);
		// The view DTO is the same for every slot, so only the cardId set above tells
		// setRivalListView which row this data belongs to.
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoSp1);

		// ---------------------------------------
		// SP2プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoSp2 = new CardUserDto();
		// Slot key for SP row 2; the keys run sp1 to sp5 and dp1 to dp5 and must match what is
		// stored through CardUserDao.
		cardUserDtoSp2.cardId = "sp2";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSp2);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoSp2);

		// ---------------------------------------
		// SP3プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoSp3 = new CardUserDto();
		cardUserDtoSp3.cardId = "sp3";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSp3);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoSp3);

		// ---------------------------------------
		// SP4プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoSp4 = new CardUserDto();
		// Slot key for SP row 4.
		cardUserDtoSp4.cardId = "sp4";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSp4);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoSp4);

		// ---------------------------------------
		// SP5プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoSp5 = new CardUserDto();
		cardUserDtoSp5.cardId = "sp5";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoSp5);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoSp5);

		// ---------------------------------------
		// DP1プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoDp1 = new CardUserDto();
		// Slot key for DP row 1.
		cardUserDtoDp1.cardId = "dp1";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDp1);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoDp1);

		// ---------------------------------------
		// DP2プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoDp2 = new CardUserDto();
		cardUserDtoDp2.cardId = "dp2";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDp2);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoDp2);

		// ---------------------------------------
		// DP3プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoDp3 = new CardUserDto();
		// Slot key for DP row 3.
		cardUserDtoDp3.cardId = "dp3";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDp3);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoDp3);

		// ---------------------------------------
		// DP4プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoDp4 = new CardUserDto();
		cardUserDtoDp4.cardId = "dp4";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDp4);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoDp4);

		// ---------------------------------------
		// DP5プレイヤーデータ取得
		// ---------------------------------------
		final CardUserDto cardUserDtoDp5 = new CardUserDto();
		// Slot key for DP row 5.
		cardUserDtoDp5.cardId = "dp5";
		RivalDataUtil.getRivalData(cardUserDao, cardUserDtoDp5);
		RivalDataUtil.setRivalListView(rivalListViewDto, cardUserDtoDp5);

		// This log view is captured by the click listener and handed to each new task DTO.
		final TextView textViweLog = (TextView)this.findViewById(R.id.textview_log);

		// ---------------------------------------
		// 更新ボタン
		// ---------------------------------------
		buttonUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is turned off before the duplicate check. This class never turns it
				// back on; the button reference goes into the task DTO.
				buttonUpdate.setEnabled(false);
				// getTask() is null before the first run, so the null test has to come first. Only
				// a task in RUNNING status blocks a new start; a finished one does not.
				if (taskExecuter.getTask() != null &&
						AsyncTask.Status.RUNNING.equals(taskExecuter.getTask().getStatus())) {
					Log.w(ReferenceRivalListActivity.class.getSimpleName(), "2重実行");
					Toast.makeText(
							ReferenceRivalListActivity.this.getApplicationContext(),
							"処理中です。しばらくお待ちください・・・",
							Toast.LENGTH_LONG).show();
				} else {
					// A fresh DTO is built on every accepted click. It is stored in the field
					// rather than a local so that onActivityResult can reuse it after the login
					// screen returns.
					taskDto = new RivalListTaskDto();
					taskDto.setContext(ReferenceRivalListActivity.this.getApplicationContext());
					taskDto.setTextView(textViweLog);
					taskDto.setButtonUpdate(buttonUpdate);
					taskDto.setRivalListViewDto(rivalListViewDto);

					// The login check task and the later RivalListTask get the same DTO instance.
					LoginCheckTask task = new LoginCheckTask(taskDto);

					taskExecuter.execute(ReferenceRivalListActivity.this.getApplicationContext(), task);

					// isLogined() is read right after execute returns. When it is false, the web
					// login screen is opened with request code 1. Otherwise RivalListTask runs
					// straight away through the same executer.
					if (!task.isLogined()) {
						Intent intent = new Intent(ReferenceRivalListActivity.this, WebLoginActivity.class);
						startActivityForResult(intent, 1);
					} else {
						// ライバル最新情報取得処理実行
						taskExecuter.execute(
								ReferenceRivalListActivity.this.getApplicationContext(),
								new RivalListTask(taskDto));
					}
				}

			}
		});

		// ---------------------------------------
		// 比較ボタン
		// ---------------------------------------
		buttonCompare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 比較画面呼び出し
				Intent intent = new Intent(ReferenceRivalListActivity.this, ReferenceRivalCompareActivity.class);
				// The compare screen is started with no extras and no result is expected back.
				startActivity(intent);

			}
		});
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// requestCode is not checked, so any result that carries a true "result" extra starts the
		// rival-list refresh.
		super.onActivityResult(requestCode, resultCode, intent);

		// A null intent, for example when the login screen is closed without setting one, skips
		// the refresh.
		if (intent != null) {

			Bundle extras = intent.getExtras();

			Log.d(ImportScoreUserActivity.class.getSimpleName(), "return user import. requestCode=" + requestCode);

			if (resultCode == RESULT_OK && extras != null) {

				// This relies on taskDto having been set by the update-button click that opened
				// the login screen. The field starts out null.
				if (extras.getBoolean("result")) {
					// The refresh after login goes through the same executer, so getTask() in the
					// click listener sees this task for its duplicate check.
					taskExecuter.execute(
							ReferenceRivalListActivity.this.getApplicationContext(),
							new RivalListTask(taskDto));
				}

			}

		}
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Uses the activity_import_execute menu resource; returning true makes the menu show.
		this.getMenuInflater().inflate(R.menu.activity_import_execute, menu);
		return true;

	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// 広告Viewクラス解放
		adView.destroy();

		// The ad view is released before the superclass teardown.
		super.onDestroy();
	}
}
