/*
 * Shows one player's profile, with a banner ad. The record is loaded through
 * RivalDataUtil.getRivalData using the "cardid" key passed in by the caller. Each loaded field is
 * copied into its text view, numbers are turned into strings, and the last update time is
 * formatted by DateUtil.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jalbenix.constant.Application;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.util.DateUtil;
import jalbenix.util.RivalDataUtil;

/**
 *
 * プレイヤー情報参照Activity
 *
 */
public class ReferenceStatusActivity extends Activity {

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
		// requestWindowFeature must run before this call or Android throws.
		this.setContentView(R.layout.activity_reference_status);

		//---------------------------
		// 広告表示
		//---------------------------
		this.adView = new AdView(this);
		adView.setAdUnitId(Application.AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The unit id and size are set first because loadAd needs both.
		adView.loadAd(adRequest);

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_adview);
		layout.addView(adView);

		CardUserDto dto = new CardUserDto();

		Intent intent = getIntent();
		// The slot key comes from the caller's "cardid" extra and is cast to String; the record
		// loaded depends on it.
		dto.cardId = (String)intent.getSerializableExtra("cardid");

		CardUserDao dao = new CardUserDao(this.getApplicationContext());
		// Fills the DTO fields in place from the card-user store.
		RivalDataUtil.getRivalData(dao, dto);

		final TextView txtDjName = (TextView)findViewById(R.id.textview_djname);
		txtDjName.setText(dto.djName);

		final TextView txtArea = (TextView)findViewById(R.id.textview_area);
		txtArea.setText(dto.area);

		final TextView txtIidxId = (TextView)findViewById(R.id.textview_iidxid);
		txtIidxId.setText(dto.iidxId);

		final TextView txtShop = (TextView)findViewById(R.id.textview_shop);
		txtShop.setText(dto.shop);

		final TextView txtDellar = (TextView)findViewById(R.id.textview_dellar);
		// The number is turned into a string because TextView.setText(int) would treat an int as a
		// string resource id.
		txtDellar.setText(String.valueOf(dto.dellar));

		final TextView txtDjPointSp = (TextView)findViewById(R.id.textview_djpoint_sp);
		// String concatenation adds the unit, so 1234 is shown as "1234pt.".
		txtDjPointSp.setText(dto.djPointSp + "pt.");

		final TextView txtDjPointDp = (TextView)findViewById(R.id.textview_djpoint_dp);
		txtDjPointDp.setText(dto.djPointDp + "pt.");

		final TextView txtClassSp = (TextView)findViewById(R.id.textview_class_sp);
		txtClassSp.setText(dto.classSp);

		final TextView txtClassDp = (TextView)findViewById(R.id.textview_class_dp);
		txtClassDp.setText(dto.classDp);

		// Only the SP play count is shown in the single play-count view.
		final TextView txtPlayCountSp = (TextView)findViewById(R.id.textview_playcount);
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
		// The stored lastUpdate value is turned into display text by DateUtil.
		txtLastUpdate.setText(DateUtil.getFormatedDateFromLong(dto.lastUpdate));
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
		// The ad view is destroyed before the superclass teardown.
		super.onDestroy();
	}
}
