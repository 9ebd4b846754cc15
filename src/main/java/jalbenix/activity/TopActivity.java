/*
 * Top menu screen that starts each feature screen without finishing itself, so back returns here.
 * The exit button only moves the task to the background. At the end of onCreate, the database
 * version is read from a string resource and a readable database is opened.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import jalbenix.db.conn.DBConnection;

/**
 * トップ画面アクティビティ。
 *
 */
public class TopActivity extends Activity {

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_top);

		// 設定遷移ボタン
		ImageButton btnSettingLogin = (ImageButton)findViewById(R.id.button_setting);
		btnSettingLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TopActivity.this, SettingUserActivity.class);
				startActivity(intent);
			}
		});
		// 参照遷移(SCORE)ボタン
		ImageButton btnRefScore = (ImageButton)findViewById(R.id.button_reference_score);
		btnRefScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TopActivity.this, ReferenceScoreActivity.class);
				startActivity(intent);
			}
		});
		// 参照遷移(STATUS)ボタン
		ImageButton btnRefStatus = (ImageButton)findViewById(R.id.button_reference_status);
		btnRefStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TopActivity.this, ReferenceStatusActivity.class);
				// The status screen gets an ACTION_SEND intent with card ID "0", the same card ID
				// the settings screen uses to look up the IIDX ID.
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra("cardid", "0");
				startActivity(intent);
			}
		});
		// 楽曲情報更新遷移ボタン
		ImageButton btnImportUser = (ImageButton)findViewById(R.id.button_import_usr);
		btnImportUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TopActivity.this, ImportScoreUserActivity.class);
				startActivity(intent);
			}
		});
		// ライバル状況遷移ボタン
		ImageButton btnReferenceRival = (ImageButton)findViewById(R.id.button_reference_rival);
		btnReferenceRival.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TopActivity.this, ReferenceRivalListActivity.class);
				startActivity(intent);
			}
		});
		// 集計遷移ボタン
		ImageButton btnReferenceSummary = (ImageButton)findViewById(R.id.button_reference_summary);
		btnReferenceSummary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TopActivity.this, ReferenceSummaryActivity.class);
				startActivity(intent);
			}
		});
		// みんなのステップアップ遷移ボタン
		ImageButton btnStepup = (ImageButton)findViewById(R.id.button_stepup);
		btnStepup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This button only shows a toast and opens no screen.
				Toast.makeText(
						getApplicationContext(),
						"ただ今利用できません(●▲●;)",
						Toast.LENGTH_SHORT
				).show();
			}
		});
		// 終了遷移ボタン
		ImageButton btnExit = (ImageButton)findViewById(R.id.button_exit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// moveTaskToBack(true) puts the whole task in the background instead of finishing
				// it, so the activity stack is kept.
				moveTaskToBack(true);
			}
		});

		// DBコネクションチェック
		DBConnection.setDbVersion(Integer.parseInt(getString(R.string.db_version)));
		DBConnection.getInstance(getApplicationContext(), this).getReadableDatabase();
	}
}
