/*
 * Shows a rival's profile on the same layout as the player status screen, under a banner ad. The
 * data is read directly from the RIVAL_USER table. The activity queries by the slot key from the
 * "cardid" extra, copies the first matching row column by column into a CardUserDto, and closes
 * the cursor. It then writes the fields to the text views and formats the last update time with a
 * SimpleDateFormat.
 */
package jalbenix.activity;

import android.app.Activity;
import android.database.sqlite.SQLiteCursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jalbenix.constant.Application;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dto.CardUserDto;

/**
 *
 * ライバルの情報参照Activity
 *
 */
public class ReferenceStatusRivalActivity extends Activity {

	/** 広告表示用Viewクラス */
	AdView adView;

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This reuses the activity_reference_status layout, so the view ids below must match the
		// player status screen.
		this.setContentView(R.layout.activity_reference_status);

		//---------------------------
		// 広告表示
		//---------------------------
		this.adView = new AdView(this);
		adView.setAdUnitId(Application.AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		// loadAd comes after the unit id and size are set.
		adView.loadAd(adRequest);

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_adview);
		// The ad view goes into the layout_adview container of the shared layout.
		layout.addView(adView);

		CardUserDto dto = new CardUserDto();
		CardUserDao dao = new CardUserDao(this.getApplicationContext());

		// The rival's slot key ("sp1" to "dp5") comes from the "cardid" extra, as on the other
		// status screen.
		dto.cardId = (String)getIntent().getSerializableExtra("cardid");

		// Queries the RIVAL_USER table with this DTO as the key source, so cardId has to be set
		// first.
		SQLiteCursor cursor = dao.findKey("RIVAL_USER", dto);

		// Only the first row is read. When nothing matches, the DTO keeps its default field values
		// and those are shown.
		if (cursor.moveToNext()) {

			// Each column is looked up by name, so renaming a column in RIVAL_USER means changing
			// the string here.
			dto.djName = cursor.getString(cursor.getColumnIndex("DJ_NAME"));
			dto.area = cursor.getString(cursor.getColumnIndex("AREA"));
			dto.iidxId = cursor.getString(cursor.getColumnIndex("IIDX_ID"));
			dto.shop = cursor.getString(cursor.getColumnIndex("SHOP"));
			// DELLAR is read as a long, and LAST_UPDATE below is read the same way; the other
			// counters are read as ints.
			dto.dellar = cursor.getLong(cursor.getColumnIndex("DELLAR"));
			dto.djPointSp = cursor.getInt(cursor.getColumnIndex("DJ_POINT_SP"));
			dto.djPointDp = cursor.getInt(cursor.getColumnIndex("DJ_POINT_DP"));
			dto.classSp = cursor.getString(cursor.getColumnIndex("CLASS_SP"));
			dto.classDp = cursor.getString(cursor.getColumnIndex("CLASS_DP"));
			dto.playCountSp = cursor.getInt(cursor.getColumnIndex("PLAY_COUNT_SP"));
			dto.playCountDp = cursor.getInt(cursor.getColumnIndex("PLAY_COUNT_DP"));
			dto.stepUpSp = cursor.getString(cursor.getColumnIndex("STEPUP_SP"));
			dto.stepUpDp = cursor.getString(cursor.getColumnIndex("STEPUP_DP"));
			dto.pilgrimageArea = cursor.getString(cursor.getColumnIndex("PILGRIMAGE_AREA"));
			dto.pilgrimageShop = cursor.getString(cursor.getColumnIndex("PILGRIMAGE_SHOP"));
			dto.pilgrimageMachine = cursor.getString(cursor.getColumnIndex("PILGRIMAGE_MACHINE"));
			dto.cprCommnet = cursor.getString(cursor.getColumnIndex("CPR_COMMENT"));
			dto.param = cursor.getString(cursor.getColumnIndex("PARAM"));
			dto.lastUpdate = cursor.getLong(cursor.getColumnIndex("LAST_UPDATE"));

		}

		// cursor close
		cursor.close();


		// The cursor is already closed by this point; the views read only the values copied into
		// the DTO.
		final TextView txtDjName = (TextView)findViewById(R.id.textview_djname);
		txtDjName.setText(dto.djName);

		final TextView txtArea = (TextView)findViewById(R.id.textview_area);
		txtArea.setText(dto.area);

		final TextView txtIidxId = (TextView)findViewById(R.id.textview_iidxid);
		txtIidxId.setText(dto.iidxId);

		final TextView txtShop = (TextView)findViewById(R.id.textview_shop);
		txtShop.setText(dto.shop);

		final TextView txtDellar = (TextView)findViewById(R.id.textview_dellar);
		// String.valueOf keeps the number from being passed to a setText overload as a resource
		// id.
		txtDellar.setText(String.valueOf(dto.dellar));

		final TextView txtDjPointSp = (TextView)findViewById(R.id.textview_djpoint_sp);
		// The SP and DP DJ points get the "pt." suffix by concatenation.
		txtDjPointSp.setText(dto.djPointSp + "pt.");

		final TextView txtDjPointDp = (TextView)findViewById(R.id.textview_djpoint_dp);
		txtDjPointDp.setText(dto.djPointDp + "pt.");

		final TextView txtClassSp = (TextView)findViewById(R.id.textview_class_sp);
		txtClassSp.setText(dto.classSp);

		final TextView txtClassDp = (TextView)findViewById(R.id.textview_class_dp);
		txtClassDp.setText(dto.classDp);

		final TextView txtPlayCountSp = (TextView)findViewById(R.id.textview_playcount);
		// Only the SP play count is shown.
		txtPlayCountSp.setText(String.valueOf(dto.playCountSp));

		final TextView txtPilgrimageArea = (TextView)findViewById(R.id.textview_pilgrimage_area);
		txtPilgrimageArea.setText(dto.pilgrimageArea);

		final TextView txtPilgrimageShop = (TextView)findViewById(R.id.textview_pilgrimage_shop);
		txtPilgrimageShop.setText(dto.pilgrimageShop);

		final TextView txtPilgrimageMachine = (TextView)findViewById(R.id.textview_pilgrimage_machine);
		txtPilgrimageMachine.setText(dto.pilgrimageMachine);

		final TextView txtComment = (TextView)findViewById(R.id.textview_comment);
		txtComment.setText(dto.cprCommnet);

		final TextView txtLastUpdate = (TextView)findViewById(R.id.textview_lastupdate);
		// A new formatter is built on each creation and uses the device's default time zone. new
		// Date(long) treats lastUpdate as milliseconds since the epoch.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/ HH:mm:ss", Locale.JAPANESE);
		txtLastUpdate.setText(sdf.format(new Date(dto.lastUpdate)));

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
		// The ad view is destroyed before super.onDestroy.
		super.onDestroy();
	}
}
