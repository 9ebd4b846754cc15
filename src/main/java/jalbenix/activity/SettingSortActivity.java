/*
 * Edits three sort groups, each with a button name and three sort keys, each key paired with an
 * ascending or descending order. onCreate binds eighteen spinners to two shared adapters through
 * setSpinnerMap and stores each one under a key made of "sort" or "order", the group id and the
 * slot number. It then loads the saved groups from SettingUtil.getSortSettingList and selects the
 * matching labels. The set button builds one SortSettingDto per group from the same map keys with
 * getSortSettingDtoFromMap, saves each one with SettingUtil.updateSortSetting, then opens
 * SettingUserActivity and finishes. Selections are stored as the spinner label strings themselves,
 * so the adapter texts are also the saved values.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalbenix.db.dto.SortSettingDto;
import jalbenix.util.SettingUtil;

/**
 * 個人設定 ソート設定用アクティビティ
 */
public class SettingSortActivity extends Activity {

	/**
	 * コンストラクタ
	 */
	public SettingSortActivity() {
		super();
	}

	/**
	 * アクティビティ起動イベント
	 *
	 */
	@Override
	public void onCreate(
			Bundle savedInstanceState
		) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// アクティビティのレイアウト設定
		setContentView(R.layout.activity_setting_sort);

		// ドロップダウンに使うアダプタを設定
		ArrayAdapter<String> sortNameAdapter = new ArrayAdapter<String>(this, R.layout.layout_sortlist_sppiner);
		// All sort-key spinners share sortNameAdapter and all order spinners share
		// sortOrderAdapter, so changing a label here affects every group and changes which stored
		// strings getPosition can find.
		ArrayAdapter<String> sortOrderAdapter = new ArrayAdapter<String>(this, R.layout.layout_sortlist_sppiner);
		sortNameAdapter.setDropDownViewResource(R.layout.layout_sortlist_selecter);
		// These labels are both displayed and saved; stored sort1Id to sort3Id values are looked
		// up by exact string in this list, so "MAX BPM" resolves to position 3.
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
		sortOrderAdapter.setDropDownViewResource(R.layout.layout_sortlist_selecter);
		// Position 0 is ascending and position 1 is descending; stored order strings are matched
		// against these two labels.
		sortOrderAdapter.add("昇順");
		sortOrderAdapter.add("降順");

		// Keys are "sort" or "order" plus the group id plus the slot, so "order23" is group 2's
		// third order spinner; the load loop and getSortSettingDtoFromMap rebuild these keys by
		// concatenation, so the keys registered below must follow this pattern.
		final Map<String, Spinner> spinnerMap = new HashMap<String,Spinner>();

		// セットアップ1の設定
		final EditText txtSort1ButtonName = (EditText)findViewById(R.id.editSort1ButtonName);
		setSpinnerMap(spinnerMap, "sort11",  R.id.spinner_setting1_sort1,   sortNameAdapter);
		setSpinnerMap(spinnerMap, "sort12",  R.id.spinner_setting1_sort2,   sortNameAdapter);
		setSpinnerMap(spinnerMap, "sort13",  R.id.spinner_setting1_sort3,   sortNameAdapter);
		setSpinnerMap(spinnerMap, "order11", R.id.spinner_setting1_sort1_order, sortOrderAdapter);
		setSpinnerMap(spinnerMap, "order12", R.id.spinner_setting1_sort2_order, sortOrderAdapter);
		setSpinnerMap(spinnerMap, "order13", R.id.spinner_setting1_sort3_order, sortOrderAdapter);

		// セットアップ2の設定
		final EditText txtSort2ButtonName = (EditText)findViewById(R.id.editSort2ButtonName);
		setSpinnerMap(spinnerMap, "sort21", R.id.spinner_setting2_sort1, sortNameAdapter);
		setSpinnerMap(spinnerMap, "sort22", R.id.spinner_setting2_sort2, sortNameAdapter);
		setSpinnerMap(spinnerMap, "sort23", R.id.spinner_setting2_sort3, sortNameAdapter);
		setSpinnerMap(spinnerMap, "order21", R.id.spinner_setting2_sort1_order, sortOrderAdapter);
		setSpinnerMap(spinnerMap, "order22", R.id.spinner_setting2_sort2_order, sortOrderAdapter);
		setSpinnerMap(spinnerMap, "order23", R.id.spinner_setting2_sort3_order, sortOrderAdapter);

		// セットアップ3の設定
		final EditText txtSort3ButtonName = (EditText)findViewById(R.id.editSort3ButtonName);
		setSpinnerMap(spinnerMap, "sort31", R.id.spinner_setting3_sort1, sortNameAdapter);
		setSpinnerMap(spinnerMap, "sort32", R.id.spinner_setting3_sort2, sortNameAdapter);
		setSpinnerMap(spinnerMap, "sort33", R.id.spinner_setting3_sort3, sortNameAdapter);
		setSpinnerMap(spinnerMap, "order31", R.id.spinner_setting3_sort1_order, sortOrderAdapter);
		setSpinnerMap(spinnerMap, "order32", R.id.spinner_setting3_sort2_order, sortOrderAdapter);
		setSpinnerMap(spinnerMap, "order33", R.id.spinner_setting3_sort3_order, sortOrderAdapter);

		// ソート設定リストをDBから取得し、レイアウトの初期値に設定する
		List<SortSettingDto> sortSettingList = SettingUtil.getSortSettingList(getApplicationContext());
		// Only groups in the returned list are applied; spinners for a group that is not listed
		// stay on their default first entry.
		for(SortSettingDto sortSettingDto : sortSettingList) {

			// setId must be "1", "2" or "3": the name is matched here, and the spinner keys below
			// exist only for those ids.
			if("1".equals(sortSettingDto.setId)) {
				txtSort1ButtonName.setText(sortSettingDto.setName);
			} else if("2".equals(sortSettingDto.setId)) {
				txtSort2ButtonName.setText(sortSettingDto.setName);
			} else if("3".equals(sortSettingDto.setId)) {
				txtSort3ButtonName.setText(sortSettingDto.setName);
			}

			// ソートキーのスピナーを取得し、ソートキーIDを選択状態にする。
			Spinner spinner1 = spinnerMap.get("sort" + sortSettingDto.setId + "1");
			// getPosition matches with equals, so a stored key is selected only when it matches a
			// label exactly, including case and spacing.
			spinner1.setSelection(sortNameAdapter.getPosition(sortSettingDto.sort1Id));
			Spinner spinner2 = spinnerMap.get("sort" + sortSettingDto.setId + "2");
			spinner2.setSelection(sortNameAdapter.getPosition(sortSettingDto.sort2Id));
			Spinner spinner3 = spinnerMap.get("sort" + sortSettingDto.setId + "3");
			spinner3.setSelection(sortNameAdapter.getPosition(sortSettingDto.sort3Id));

			// ソート順のスピナーを取得し、ソート順を選択状態にする。
			Spinner spinnerOrder1 = spinnerMap.get("order" + sortSettingDto.setId + "1");
			spinnerOrder1.setSelection(sortOrderAdapter.getPosition(sortSettingDto.sort1Order));
			Spinner spinnerOrder2 = spinnerMap.get("order" + sortSettingDto.setId + "2");
			spinnerOrder2.setSelection(sortOrderAdapter.getPosition(sortSettingDto.sort2Order));
			Spinner spinnerOrder3 = spinnerMap.get("order" + sortSettingDto.setId + "3");
			spinnerOrder3.setSelection(sortOrderAdapter.getPosition(sortSettingDto.sort3Order));
		}

		Button btnSet = (Button)findViewById(R.id.button_set);
		// 決定ボタン押下時
		btnSet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// サブセットアップ設定1から設定値をDBに登録する
				SortSettingDto dto = getSortSettingDtoFromMap(spinnerMap, "1", txtSort1ButtonName.getText().toString());
				// Groups are saved one call at a time in the order 1, 2, 3, and all three are
				// written on every press, whether they changed or not.
				SettingUtil.updateSortSetting(getApplicationContext(), dto);
				// サブセットアップ設定2から設定値をDBに登録する
				dto = getSortSettingDtoFromMap(spinnerMap, "2", txtSort2ButtonName.getText().toString());
				SettingUtil.updateSortSetting(getApplicationContext(), dto);
				// サブセットアップ設定3から設定値をDBに登録する
				dto = getSortSettingDtoFromMap(spinnerMap, "3", txtSort3ButtonName.getText().toString());
				SettingUtil.updateSortSetting(getApplicationContext(), dto);

				// ボタン押下 次のアクティビティを呼び出す。
				Intent intent = new Intent(SettingSortActivity.this, SettingUserActivity.class);
				// SettingUserActivity is started before finish(), so after this screen closes the
				// user lands on that activity.
				startActivity(intent);

				// 前の画面へ戻る。
				finish();
				// The application context keeps the toast visible after this activity has
				// finished.
				Toast.makeText(getApplicationContext(), "ソートグループ設定を更新しました。", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * IDからスピナーを取得してアダプタを設定し、マップにセットする。
	 *
	 * @param spinnerMap スピナーマップ
	 * @param key キー
	 * @param id スピナーのID
	 * @param adapter アダプタ
	 */
	private void setSpinnerMap(
			Map<String, Spinner> spinnerMap,
			String key,
			int id,
			ArrayAdapter<String> adapter) {
		// The id must belong to a Spinner in activity_setting_sort, because the result is cast
		// without a check.
		Spinner spinner = (Spinner)findViewById(id);
		spinner.setAdapter(adapter);
		// A repeated key would replace the earlier spinner; onCreate uses each key once.
		spinnerMap.put(key, spinner);
	}

	/**
	 * 本アクティビティの画面に入力された情報からソート設定DTOを作成する。
	 *
	 * @param spinnerMap スピナーマップ
	 * @param setId ソート設定ID
	 * @param setName ソートグループ設定のセットアップ名
	 * @return ソート設定DTO
	 */
	private SortSettingDto getSortSettingDtoFromMap(
			Map<String, Spinner> spinnerMap,
			String setId,
			String setName) {

		// Reads the current selection of the six spinners for setId; getSelectedItem returns the
		// adapter's String label, hence the casts. With setId "2" it reads "sort21" to "sort23"
		// and "order21" to "order23".
		SortSettingDto dto = new SortSettingDto();
		dto.setId = setId;
		dto.setName = setName;

		// ソートキーとソート順のスピナーの選択値を格納する。
		dto.sort1Id = (String) spinnerMap.get("sort" + setId + "1").getSelectedItem();
		dto.sort1Order = (String) spinnerMap.get("order" + setId + "1").getSelectedItem();
		dto.sort2Id = (String) spinnerMap.get("sort" + setId + "2").getSelectedItem();
		dto.sort2Order = (String) spinnerMap.get("order" + setId + "2").getSelectedItem();
		dto.sort3Id = (String) spinnerMap.get("sort" + setId + "3").getSelectedItem();
		dto.sort3Order = (String) spinnerMap.get("order" + setId + "3").getSelectedItem();

		return dto;
	}
}
