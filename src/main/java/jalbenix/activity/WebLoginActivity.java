/*
 * Shows a banner ad and a JavaScript-enabled WebView that takes the user through a web login.
 * onCreate builds the ad and then loads pages into the WebView. The WebViewClient checks each
 * finished page, and once a URL contains "mypage" or "home" it does three things: it hands that
 * URL's cookies to HttpAccessCore, returns RESULT_OK with a true "result" extra to the caller, and
 * closes the activity. onDestroy releases the ad view.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jalbenix.constant.Application;
import jalbenix.constant.EAInformation;
import jalbenix.net.HttpAccessCore;

public class WebLoginActivity extends Activity {

	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView adds content, so the title removal
		// comes first after super.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_web);

		// AdView生成
		adView = new AdView(this);
		// set adUnitId
		adView.setAdUnitId(Application.AD_UNIT_ID);
		// set Size
		adView.setAdSize(AdSize.BANNER);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad.
		adView.loadAd(adRequest);

		// The ad view is built in code and added to the layout_adview container rather than
		// declared in the layout.
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_adview);
		layout.addView(adView);

        WebView web = (WebView) findViewById(R.id.webview_id);
        web.loadUrl(EAInformation.URL_TOP);
        // The login URL load below is issued after this client is attached, so finished login
        // pages reach onPageFinished.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (url != null) {
                	// ログイン後のページに遷移したら cookie を保存して終了する
                	if(url.contains("mypage") || url.contains("home")) {
                		CookieManager cm = CookieManager.getInstance();
                		// Cookies are read from the WebView's shared cookie store for the URL that
                		// just finished loading.
                		String cookies = cm.getCookie(url);
                		HttpAccessCore.updateCookie(cookies);
                		Intent intent = new Intent();
                		intent.putExtra("result", true);
                		setResult(RESULT_OK, intent);

                		Log.d(WebLoginActivity.class.getSimpleName(), "web login ok.");
                		finish();
                	}
                }
            }
        });
        web.getSettings().setJavaScriptEnabled(true);

        web.loadUrl(EAInformation.URL_LOGIN);
	}

	@Override
	public void onDestroy() {
		// 広告Viewクラス解放
		adView.destroy();
		super.onDestroy();
	}
}
