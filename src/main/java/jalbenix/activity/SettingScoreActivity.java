/*
 * Lets the user edit five miss-count border percentages (easy, clear, hard, ex-hard, full combo)
 * for setting row "0". onCreate reads the row through ScoreSettingDao and shows each value with
 * ScoreUtil.getPercentFormattedNoSign. When the set button is pressed, all five inputs must pass
 * isUnderDecimal before they are converted with ScoreUtil.getFromPercent and written with
 * dao.update. If any field fails, nothing is written and an error toast is shown; on success the
 * screen finishes and a confirmation toast appears.
 */
package jalbenix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;

import jalbenix.db.dao.ScoreSettingDao;
import jalbenix.db.dto.ScoreSettingDto;
import jalbenix.util.ScoreUtil;

/**
 * 個人設定 スコア設定用アクティビティ
 */
public class SettingScoreActivity extends Activity {

	/**
	 * コンストラクタ
	 */
	public SettingScoreActivity() {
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
		// Window features must be requested before setContentView, or Android throws; the keyboard
		// is also kept hidden when the screen opens.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// アクティビティのレイアウト設定
		setContentView(R.layout.activity_setting_score);

		// スコア集計設定をDBから取得する。
		ScoreSettingDto selectDto = new ScoreSettingDto();
		// Key "0" selects the row to read, and the click handler writes back under the same key,
		// so the two must stay equal.
		selectDto.settingId = "0";
		ScoreSettingDao dao = new ScoreSettingDao(getApplicationContext());
		// The missBorder fields of selectDto are read right after this call to fill the five
		// inputs.
		dao.setSelectKey(selectDto);

		// レイアウト部品
		final EditText editMissBorderEasy 		= (EditText)findViewById(R.id.editMissBorderEasy);
		final EditText editMissBorderClear		= (EditText)findViewById(R.id.editMissBorderClear);
		final EditText editMissBorderHard 		= (EditText)findViewById(R.id.editMissBorderHard);
		final EditText editMissBorderExHard 	= (EditText)findViewById(R.id.editMissBorderExHard);
		final EditText editMissBorderFullcombo 	= (EditText)findViewById(R.id.editMissBorderFullcombo);

		editMissBorderEasy.setText(ScoreUtil.getPercentFormattedNoSign(selectDto.missBorderEasy));
		editMissBorderClear.setText(ScoreUtil.getPercentFormattedNoSign(selectDto.missBorderClear));
		editMissBorderHard.setText(ScoreUtil.getPercentFormattedNoSign(selectDto.missBorderHard));
		editMissBorderExHard.setText(ScoreUtil.getPercentFormattedNoSign(selectDto.missBorderExHard));
		editMissBorderFullcombo.setText(ScoreUtil.getPercentFormattedNoSign(selectDto.missBorderFullCombo));

		Button btnSet = (Button)findViewById(R.id.button_set);
		// 決定ボタン押下時
		btnSet.setOnClickListener(new OnClickListener() {
			// The && chain stops at the first failing field, and no DTO is built or written unless
			// all five pass.
			@Override
			public void onClick(View v) {
				// 入力チェック
				if(isUnderDecimal(editMissBorderEasy.getText().toString(), 100)
				&& isUnderDecimal(editMissBorderClear.getText().toString(), 100)
				&& isUnderDecimal(editMissBorderHard.getText().toString(), 100)
				&& isUnderDecimal(editMissBorderExHard.getText().toString(), 100)
				&& isUnderDecimal(editMissBorderFullcombo.getText().toString(), 100)) {

					ScoreSettingDto updateDto = new ScoreSettingDto();
					updateDto.settingId = "0";
					// The text has already passed isUnderDecimal, so getFromPercent only receives
					// numeric strings of at most six characters and not above 100.
					updateDto.missBorderEasy = ScoreUtil.getFromPercent(editMissBorderEasy.getText().toString());
					updateDto.missBorderClear = ScoreUtil.getFromPercent(editMissBorderClear.getText().toString());
					updateDto.missBorderHard = ScoreUtil.getFromPercent(editMissBorderHard.getText().toString());
					updateDto.missBorderExHard = ScoreUtil.getFromPercent(editMissBorderExHard.getText().toString());
					updateDto.missBorderFullCombo = ScoreUtil.getFromPercent(editMissBorderFullcombo.getText().toString());
					ScoreSettingDao dao = new ScoreSettingDao(getApplicationContext());
					dao.update(updateDto);

					// 前の画面へ戻る。
					finish();
					// The toast uses the application context, so it still shows after finish()
					// closes this screen.
					Toast.makeText(getApplicationContext(), "ミスカウントグラフ設定を更新しました。", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "入力に誤りがあります。小数含む6桁以内かつ100.00%以内で入力して下さい。", Toast.LENGTH_LONG).show();
				}
			}

			// Accepts text that parses as a BigDecimal, is not greater than number and has at most
			// six characters: "100.00" passes (equal, length 6), "100.001" fails on length 7,
			// "100.5" fails the comparison, and "" or "abc" fail through NumberFormatException.
			private boolean isUnderDecimal(String inputText, int number) {
				try {
					if(new BigDecimal(inputText).compareTo(new BigDecimal(number)) > 0 || inputText.length() > 6) {
						return false;
					} else {
						return true;
					}
				} catch (NumberFormatException e) {
					// 数値として解釈できない入力は誤りとする
					return false;
				}
			}
		});
	}
}
