/*
 * Shows and saves the user's login ID and password, the app's list and sort settings, and exports
 * score data as a CSV file. onCreate first fills the widgets from stored data: the ID, the
 * decrypted password, the IIDX ID of card "0" (used in the export file name) and the AplSettingDto
 * values. It then attaches listeners that capture those widgets as final locals. The set button
 * writes the widget values back and opens TopActivity. The export button asks for confirmation,
 * then gathers the score lists for each chosen difficulty and writes them to a file. The sort and
 * score setting buttons open their screens and finish this one.
 */
package jalbenix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteCursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jalbenix.constant.Common;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.db.dao.AplSettingDao;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dao.EamuUserDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.CardUserDto;
import jalbenix.db.dto.EamuUserDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.exception.AppException;
import jalbenix.util.CheckUtil;
import jalbenix.util.DateUtil;
import jalbenix.util.EADataUtil;
import jalbenix.util.Encryption;
import jalbenix.util.ExportUtil;
import jalbenix.util.MusicListUtil;
import jalbenix.util.SettingUtil;

/**
 * ユーザ設定画面アクティビティ。
 *
 */
public class SettingUserActivity extends Activity {

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.activity_setting);

		// 入力項目初期化
		final EditText editTextId = (EditText)findViewById(R.id.editTextId);
		final EditText editTextPass = (EditText)findViewById(R.id.editTextPassword);
		EamuUserDto dto = EADataUtil.getEamuUser(getApplicationContext());
		// ユーザID初期化
		editTextId.setText(dto.eamuKid);
		// ユーザパス初期化
		if (!CheckUtil.isBlank(dto.eamuPass)) {
			// If decryption fails, the error is only logged and the password field stays empty, so
			// saving again without retyping stores no password.
			try {
				editTextPass.setText(Encryption.decrypt(Encryption.getKey(), dto.eamuPass));
			}
			catch(AppException e) {
				Log.e(SettingUserActivity.class.getSimpleName(), "復号化失敗", e);
			}
		}

		// カードユーザ情報取得
		CardUserDto cardUserDto = new CardUserDto();
		CardUserDao cardUserDao = new CardUserDao(getApplicationContext());
		// The CARD_USER row is looked up by card ID "0". If several rows match, the last row's
		// IIDX_ID wins. If none match, iidxId stays unset and the file name below falls back to
		// the "IIDX-ID_" prefix.
		cardUserDto.cardId = "0";
		SQLiteCursor cursor = cardUserDao.findKey("CARD_USER", cardUserDto);
		while(cursor.moveToNext()){
			cardUserDto.iidxId = cursor.getString(cursor.getColumnIndex("IIDX_ID"));
		}
		cursor.close();

		// ファイルエクスポート設定
		// ファイル出力パス
		final TextView txtPath = (TextView)findViewById(R.id.txt_path);
		// The path ends in "/" because the export handler builds the File by plain string
		// concatenation of path and file name.
		txtPath.setText(Environment.getExternalStorageDirectory().toString() + "/srppada/");
		// ファイル出力ファイル名
		final TextView txtFileName = (TextView)findViewById(R.id.txt_filename);
		// With no IIDX ID, the name starts with "IIDX-ID_". The export handler checks for this
		// prefix and treats it as "no score data registered", so the prefix must stay in sync with
		// that check.
		if(CheckUtil.isBlank(cardUserDto.iidxId)) {
			txtFileName.setText("IIDX-ID_" + DateUtil.getYYYYMMDD() + ".csv");
		}
		else {
			txtFileName.setText(cardUserDto.iidxId + "_" + DateUtil.getYYYYMMDD() + ".csv");
		}

		// ソートリスト生成
		final ArrayAdapter<String> sortNameAdapter = new ArrayAdapter<String>(this, R.layout.layout_sortlist_sppiner);
		sortNameAdapter.setDropDownViewResource(R.layout.layout_sortlist_selecter);
		sortNameAdapter.add("MUSIC NAME");
		sortNameAdapter.add("DIFFICULTY");
		sortNameAdapter.add("VERSION");
		sortNameAdapter.add("MAX BPM");
		sortNameAdapter.add("MIN BPM");
		sortNameAdapter.add("DIFFICULTY TYPE");
		sortNameAdapter.add("CLEAR LAMP");
		sortNameAdapter.add("SCORE RATE");
		sortNameAdapter.add("MISS COUNT");
		sortNameAdapter.add("MY BEST");
		sortNameAdapter.add("ARTIST");
		sortNameAdapter.add("GENRE");
		sortNameAdapter.add("TOTAL NOTES");
		sortNameAdapter.add("UPDATE TIME");
		// The order labels are likewise saved verbatim as sort1Order, sort2Order and sort3Order,
		// and matched back by text.
		final ArrayAdapter<String> sortOrderAdapter = new ArrayAdapter<String>(this, R.layout.layout_sortlist_sppiner);
		sortOrderAdapter.setDropDownViewResource(R.layout.layout_sortlist_selecter);
		sortOrderAdapter.add("昇順");
		sortOrderAdapter.add("降順");

		// ソートリスト設定
		final Spinner spinner1 = (Spinner)findViewById(R.id.spinner_sort1);
		spinner1.setAdapter(sortNameAdapter);
		final Spinner spinner2 = (Spinner)findViewById(R.id.spinner_sort2);
		spinner2.setAdapter(sortNameAdapter);
		final Spinner spinner3 = (Spinner)findViewById(R.id.spinner_sort3);
		spinner3.setAdapter(sortNameAdapter);
		final Spinner spinnerOrder1 = (Spinner)findViewById(R.id.spinner_sort1_order);
		spinnerOrder1.setAdapter(sortOrderAdapter);
		final Spinner spinnerOrder2 = (Spinner)findViewById(R.id.spinner_sort2_order);
		spinnerOrder2.setAdapter(sortOrderAdapter);
		final Spinner spinnerOrder3 = (Spinner)findViewById(R.id.spinner_sort3_order);
		spinnerOrder3.setAdapter(sortOrderAdapter);

		// チェックボックス
		final CheckBox chkClearlampAnimation = (CheckBox)findViewById(R.id.chk_clearlamp_animation);
		final CheckBox chkFolderCount = (CheckBox)findViewById(R.id.chk_folder_count);
		final CheckBox chkShowDialog = (CheckBox)findViewById(R.id.chk_show_dialog);
		// ラジオボタン
		final RadioGroup radioGroupSpDp = (RadioGroup) findViewById(R.id.radiogroup_spdp);
		final RadioGroup radioGroupDiffType = (RadioGroup) findViewById(R.id.radiogroup_difftype);
		// 楽曲リスト選択肢保存, 追加情報表示
		final CheckBox chkSaveSelect = (CheckBox)findViewById(R.id.chk_save_select);
		final CheckBox chkMusicListExtraFlag = (CheckBox)findViewById(R.id.chk_musiclist_extra_flag);
		final RadioGroup radioGroupMusicListExtra = (RadioGroup) findViewById(R.id.radiogroup_musiclist_extra);
		final RadioButton radioMusciListExtraExscore = (RadioButton) findViewById(R.id.radio_extra_exscore);
		final RadioButton radioMusciListExtraDjLevel = (RadioButton) findViewById(R.id.radio_extra_djlevel);
		final RadioButton radioMusciListExtraMisscount = (RadioButton) findViewById(R.id.radio_extra_misscount);
		final RadioButton radioMusciListExtraPlaycount = (RadioButton) findViewById(R.id.radio_extra_playcount);

		// A null result means no settings are stored yet, so every widget keeps its layout
		// default.
		AplSettingDto aplSettingDto = SettingUtil.getAplSetting(getApplicationContext());
		if(aplSettingDto != null) {
			spinner1.setSelection(sortNameAdapter.getPosition(aplSettingDto.sort1Id));
			spinner2.setSelection(sortNameAdapter.getPosition(aplSettingDto.sort2Id));
			spinner3.setSelection(sortNameAdapter.getPosition(aplSettingDto.sort3Id));
			spinnerOrder1.setSelection(sortOrderAdapter.getPosition(aplSettingDto.sort1Order));
			spinnerOrder2.setSelection(sortOrderAdapter.getPosition(aplSettingDto.sort2Order));
			spinnerOrder3.setSelection(sortOrderAdapter.getPosition(aplSettingDto.sort3Order));
			chkClearlampAnimation.setChecked(Common.FLAG_ON.equals(aplSettingDto.clearLampAnimationFlag));
			chkFolderCount.setChecked(Common.FLAG_ON.equals(aplSettingDto.folderMusicCountFlag));
			chkShowDialog.setChecked(Common.FLAG_ON.equals(aplSettingDto.showDialogFlag));
			// Both radio groups come from the single initDifficultyType string. For example,
			// SP_HYPER checks radio_sp and radio_hyper, while null or an unknown value checks
			// radio_dp and radio_all.
			radioGroupSpDp.check(getRadioCheckIdSpDp(aplSettingDto.initDifficultyType));
			radioGroupDiffType.check(getRadioCheckIdDiffType(aplSettingDto.initDifficultyType));
			chkSaveSelect.setChecked(Common.FLAG_ON.equals(aplSettingDto.saveMusicListSelect));
			// A blank musicListExtra means the extra column is off, and the four extra radio
			// buttons are then disabled. A blank value still checks radio_extra_playcount through
			// the fallback in getRadioCheckIdMusicListExtra.
			chkMusicListExtraFlag.setChecked(!CheckUtil.isBlank(aplSettingDto.musicListExtra));
			radioMusciListExtraExscore.setEnabled(chkMusicListExtraFlag.isChecked());
			radioMusciListExtraDjLevel.setEnabled(chkMusicListExtraFlag.isChecked());
			radioMusciListExtraMisscount.setEnabled(chkMusicListExtraFlag.isChecked());
			radioMusciListExtraPlaycount.setEnabled(chkMusicListExtraFlag.isChecked());
			radioGroupMusicListExtra.check(getRadioCheckIdMusicListExtra(aplSettingDto.musicListExtra));
		}

		// 反映ボタン押下
		Button btnSet = (Button)findViewById(R.id.button_set);
		btnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 暗号化DTO生成
				EamuUserDto dto = new EamuUserDto();
				// The ID is saved exactly as typed, including when it is empty.
				dto.eamuKid = editTextId.getText().toString();
				// パスワードの入力値チェック
				if(!"".equals(editTextPass.getText().toString())) {
					try {
						dto.eamuPass = Encryption.encrypt(Encryption.getKey(), editTextPass.getText().toString());
					}
					catch(AppException e) {
						Log.e(SettingUserActivity.class.getSimpleName(), "暗号化失敗", e);
					}
				}
				Log.d(SettingUserActivity.class.getSimpleName(), "reg,id:" + dto.eamuKid);
				// DB登録
				EamuUserDao dao = new EamuUserDao(getApplicationContext());
				dao.cleanInsert(dto);

				// The stored settings are reloaded rather than built fresh, so any field not
				// assigned below is passed to cleanInsert with its stored value.
				AplSettingDto aplSettingDto = SettingUtil.getAplSetting(getApplicationContext());
				// With no stored row yet, a new one is saved from this screen's values.
				if(aplSettingDto == null) {
					aplSettingDto = new AplSettingDto();
				}
				// ソートリスト
				aplSettingDto.sort1Id = (String)spinner1.getSelectedItem();
				aplSettingDto.sort1Order = (String)spinnerOrder1.getSelectedItem();
				aplSettingDto.sort2Id = (String)spinner2.getSelectedItem();
				aplSettingDto.sort2Order = (String)spinnerOrder2.getSelectedItem();
				aplSettingDto.sort3Id = (String)spinner3.getSelectedItem();
				aplSettingDto.sort3Order = (String)spinnerOrder3.getSelectedItem();
				// チェックボックス
				aplSettingDto.clearLampAnimationFlag = getFlag(chkClearlampAnimation.isChecked());
				aplSettingDto.folderMusicCountFlag = getFlag(chkFolderCount.isChecked());
				aplSettingDto.showDialogFlag = getFlag(chkShowDialog.isChecked());
				// ラジオボタン
				aplSettingDto.initDifficultyType = getDifficultyType(radioGroupSpDp.getCheckedRadioButtonId(), radioGroupDiffType.getCheckedRadioButtonId());
				// 楽曲リスト選択肢保存, 追加情報表示
				aplSettingDto.saveMusicListSelect = getFlag(chkSaveSelect.isChecked());
				if(chkMusicListExtraFlag.isChecked()) {
					aplSettingDto.musicListExtra = getMusicListExtra(radioGroupMusicListExtra.getCheckedRadioButtonId());
				}
				else {
					// An empty string is what onCreate reads back as "extra display off".
					aplSettingDto.musicListExtra = "";
				}

				AplSettingDao aplSettingDao = new AplSettingDao(getApplicationContext());
				aplSettingDao.cleanInsert(aplSettingDto);

				// TopActivity is started without finish(), unlike the sort and score buttons, so
				// this screen stays on the back stack.
				Intent intent = new Intent(SettingUserActivity.this, TopActivity.class);
				startActivity(intent);
				Toast.makeText(
						getApplicationContext(),
						"設定を更新しました。",
						Toast.LENGTH_LONG
				).show();
			}
		});

		// ラジオボタン
		chkMusicListExtraFlag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox switches the group and its four buttons on or off at once, so the
				// user can only pick an extra item while the feature is checked.
				radioGroupMusicListExtra.setEnabled(chkMusicListExtraFlag.isChecked());
				radioMusciListExtraExscore.setEnabled(chkMusicListExtraFlag.isChecked());
				radioMusciListExtraDjLevel.setEnabled(chkMusicListExtraFlag.isChecked());
				radioMusciListExtraMisscount.setEnabled(chkMusicListExtraFlag.isChecked());
				radioMusciListExtraPlaycount.setEnabled(chkMusicListExtraFlag.isChecked());
			}
		});

		// スコアデータエクスポート
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// ダイアログ設定
		alertDialog.setTitle("エクスポート");
		alertDialog.setMessage("スコアデータをエクスポートしますか？");
		// OK選択ボタン
		alertDialog.setPositiveButton("はい", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				// The checkboxes are looked up when "yes" is pressed, so their state at that
				// moment is used.
				CheckBox chkSp = (CheckBox) findViewById(R.id.chk_sp);
				CheckBox chkDp = (CheckBox) findViewById(R.id.chk_dp);
				CheckBox chkNormal = (CheckBox) findViewById(R.id.chk_normal);
				CheckBox chkHyper = (CheckBox) findViewById(R.id.chk_hyper);
				CheckBox chkAnother = (CheckBox) findViewById(R.id.chk_another);
				// IIDX-ID未登録時のファイル名は "IIDX-ID" で始まる
				if(txtFileName.getText().toString().indexOf("IIDX-ID") >= 0) {
					Toast.makeText(
							getApplicationContext(),
							"スコアデータが登録されていません。",
							Toast.LENGTH_LONG
					).show();
				}
				else if(!chkSp.isChecked() && !chkDp.isChecked()) {
					Toast.makeText(
							getApplicationContext(),
							"SPまたはDPが選択されていません。",
							Toast.LENGTH_LONG
					).show();
				}
				else if(!chkNormal.isChecked() && !chkHyper.isChecked() && !chkAnother.isChecked()) {
					Toast.makeText(
							getApplicationContext(),
							"譜面難易度が選択されていません。",
							Toast.LENGTH_LONG
					).show();
				}
				else {
					// Types are added SP before DP, and NORMAL, HYPER, ANOTHER within each. For
					// example, SP and DP checked with only HYPER gives [SP_HYPER, DP_HYPER].
					List<String> diffTypeList = new ArrayList<String>();
					if(chkSp.isChecked()) {
						if(chkNormal.isChecked()) {
							diffTypeList.add(MusicDifficultyType.SP_NORMAL);
						}
						if(chkHyper.isChecked()) {
							diffTypeList.add(MusicDifficultyType.SP_HYPER);
						}
						if(chkAnother.isChecked()) {
							diffTypeList.add(MusicDifficultyType.SP_ANOTHER);
						}
					}
					if(chkDp.isChecked()) {
						if(chkNormal.isChecked()) {
							diffTypeList.add(MusicDifficultyType.DP_NORMAL);
						}
						if(chkHyper.isChecked()) {
							diffTypeList.add(MusicDifficultyType.DP_HYPER);
						}
						if(chkAnother.isChecked()) {
							diffTypeList.add(MusicDifficultyType.DP_ANOTHER);
						}
					}
					List<MusicInfoDto> musicInfoList = new ArrayList<MusicInfoDto>();
					// Each difficulty type is queried on its own, and the results are appended in
					// diffTypeList order, so the CSV rows follow that order.
					for(String musicDifficultyType : diffTypeList) {
						musicInfoList.addAll(MusicListUtil.getMusicListAll(
								"SCORE", null, musicDifficultyType, getApplicationContext()));
					}
					// エクスポートデータ生成
					String exportData = ExportUtil.convertScoreDataCsv(musicInfoList);
					// ファイルエクスポート
					File file = new File(txtPath.getText().toString() + txtFileName.getText().toString());
					try {
						ExportUtil.writeString(file, exportData);
					} catch (IOException e) {
						Toast.makeText(
								getApplicationContext(),
								"エクスポートに失敗しました。",
								Toast.LENGTH_LONG
						).show();
						Log.e(SettingUserActivity.class.getSimpleName(), "error file export. file path=" + file.getAbsolutePath(), e);
						// The return skips the completion toast after a write failure.
						return;
					}
					Toast.makeText(
							getApplicationContext(),
							"エクスポートが完了しました。",
							Toast.LENGTH_LONG
					).show();
				}
			}
		});
		// NG選択ボタン
		alertDialog.setNegativeButton("いいえ", new DialogInterface.OnClickListener(){
			// "No" does nothing beyond the dialog's own dismissal.
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// エクスポートボタン押下
		Button btnExport = (Button)findViewById(R.id.button_export);
		btnExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.show();
			}
		});

		// マイソート設定遷移ボタン押下
		Button btnSortSetting = (Button)findViewById(R.id.button_sortsetting);
		btnSortSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// finish() removes this screen, so any unsaved edits here are dropped and back
				// does not return to it.
				Intent intent = new Intent(SettingUserActivity.this, SettingSortActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// スコア集計設定遷移ボタン押下
		Button btnScoreSetting = (Button)findViewById(R.id.button_scoresetting);
		btnScoreSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The same as the sort button: unsaved changes on this screen are discarded.
				Intent intent = new Intent(SettingUserActivity.this, SettingScoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * ラジオボタンのIDからデータ取得
	 * @param spdpId SP/DPボタンID
	 * @param diffTypeId 譜面ボタンID
	 * @return SP/DPボタンと譜面ボタンに応じて固有のIDを返却
	 */
	private String getDifficultyType(int spdpId, int diffTypeId) {
		// Any SP/DP id other than radio_sp is treated as DP. Any difficulty id other than all,
		// normal or hyper, including -1 when nothing is checked, is treated as ANOTHER.
		String diffType;
		if(spdpId == R.id.radio_sp) {
			if(diffTypeId == R.id.radio_all) {
				diffType = MusicDifficultyType.SP_ALL;
			}
			else if(diffTypeId == R.id.radio_normal) {
				diffType = MusicDifficultyType.SP_NORMAL;
			}
			else if(diffTypeId == R.id.radio_hyper) {
				diffType = MusicDifficultyType.SP_HYPER;
			}
			else {
				diffType = MusicDifficultyType.SP_ANOTHER;
			}
		}
		else {
			if(diffTypeId == R.id.radio_all) {
				diffType = MusicDifficultyType.DP_ALL;
			}
			else if(diffTypeId == R.id.radio_normal) {
				diffType = MusicDifficultyType.DP_NORMAL;
			}
			else if(diffTypeId == R.id.radio_hyper) {
				diffType = MusicDifficultyType.DP_HYPER;
			}
			else {
				diffType = MusicDifficultyType.DP_ANOTHER;
			}
		}
		return diffType;
	}

	/**
	 * ラジオボタンIDから文字列を取得
	 * @param radioMusicListExtra ラジオボタンID
	 * @return 楽曲リスト付加情報
	 */
	private String getMusicListExtra(int radioMusicListExtra) {
		// The returned strings must match the ones tested in getRadioCheckIdMusicListExtra for a
		// saved choice to be restored. Any id not matched, including -1, becomes "PLAY_COUNT".
		String musicListExtra;
		if(radioMusicListExtra == R.id.radio_extra_exscore) {
			musicListExtra = "EX_SCORE";
		}
		else if(radioMusicListExtra == R.id.radio_extra_djlevel) {
			musicListExtra = "DJ_LEVEL";
		}
		else if(radioMusicListExtra == R.id.radio_extra_misscount) {
			musicListExtra = "MISS_COUNT";
		}
		else {
			musicListExtra = "PLAY_COUNT";
		}
		return musicListExtra;
	}

	/**
	 * SP/DPの設定値からラジオボタンID取得
	 * @param difficultyType 難易度種類
	 * @return SP/DPの設定値からラジオボタンIDを取得
	 */
	private int getRadioCheckIdSpDp(String difficultyType) {
		// This is the inverse of getDifficultyType's SP/DP choice: only the four SP types give
		// radio_sp, and everything else, null included, gives radio_dp.
		if(MusicDifficultyType.SP_ALL.equals(difficultyType)
			|| MusicDifficultyType.SP_NORMAL.equals(difficultyType)
			|| MusicDifficultyType.SP_HYPER.equals(difficultyType)
			|| MusicDifficultyType.SP_ANOTHER.equals(difficultyType)) {
			return R.id.radio_sp;
		}
		else {
			return R.id.radio_dp;
		}
	}
	/**
	 * 譜面難易度の設定値からラジオボタンID取得
	 * @param difficultyType 難易度種類
	 * @return 譜面難易度の設定値からラジオボタンIDを取得
	 */
	private int getRadioCheckIdDiffType(String difficultyType) {
		// Null, SP_ALL, DP_ALL and unknown values all fall through to radio_all.
		if(MusicDifficultyType.SP_NORMAL.equals(difficultyType) || MusicDifficultyType.DP_NORMAL.equals(difficultyType)) {
			return R.id.radio_normal;
		}
		else if(MusicDifficultyType.SP_HYPER.equals(difficultyType) || MusicDifficultyType.DP_HYPER.equals(difficultyType)) {
			return R.id.radio_hyper;
		}
		else if(MusicDifficultyType.SP_ANOTHER.equals(difficultyType) || MusicDifficultyType.DP_ANOTHER.equals(difficultyType)) {
			return R.id.radio_another;
		}
		else {
			return R.id.radio_all;
		}
	}

	/**
	 * 楽曲リスト付加情報の設定値からラジオボタンID取得
	 * @param musicListExtra 楽曲リスト付加情報
	 * @return 楽曲リスト付加情報の設定値からラジオボタンIDを取得
	 */
	private int getRadioCheckIdMusicListExtra(String musicListExtra) {
		if("EX_SCORE".equals(musicListExtra)) {
			return R.id.radio_extra_exscore;
		}
		else if("DJ_LEVEL".equals(musicListExtra)) {
			return R.id.radio_extra_djlevel;
		}
		else if("MISS_COUNT".equals(musicListExtra)) {
			return R.id.radio_extra_misscount;
		}
		else {
			return R.id.radio_extra_playcount;
		}
	}

	/**
	 * チェックの有無の真偽値から文字列を取得する。
	 * @param checked チェックの有無
	 * @return チェックあり:"1", チェックなし:"0"
	 */
	private String getFlag(boolean checked) {
		// The flag defaults to FLAG_OFF. onCreate restores a checkbox only when the stored value
		// equals FLAG_ON.
		String flag = Common.FLAG_OFF;
		if(checked) {
			flag = Common.FLAG_ON;
		}
		return flag;
	}
}
