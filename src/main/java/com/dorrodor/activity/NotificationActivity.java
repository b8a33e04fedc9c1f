/*
 * Push-notification landing screen: onCreate takes url and push_Id from the intent, builds a
 * stacked layout of optional title, ad bar, progress bar and WebView, loads the url, and then
 * posts a browse statistic. Downloads started by the page are handed to the system as a VIEW
 * intent in a new task instead of being fetched here. The WebView, progress bar, layout, title,
 * menu and apkurl fields are public, so other classes can reach them directly.
 */
package com.dorrodor.activity;

import sdk.AdMenuPopupWindows;
import sdk.AdMenuAdapter;
import sdk.AdRequest;
import sdk.ApiConstants;
import sdk.ActivityWebChromeClient;
import sdk.ActivityWebViewClient;
import sdk.NotificationBarClickListener;
import sdk.ResUtils;
import sdk.TongjiCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrodor.bean.ADBean;
import com.dorrodor.config.WebviewDisplayConfig;
import com.dorrodor.init.SdkInit;
import com.dorrodor.view.AdBarView;

import java.util.HashMap;
import java.util.Map;

public class NotificationActivity extends Activity {


	private String url;
	public String id;

	public WebView webview;

	public ProgressBar bar;

	public LinearLayout relativeLayout;

	public TextView titles;

	 private String js = "javascript:alert('你好')";

	public AdMenuPopupWindows adMenuPopupWindows;
	public String apkurl;
	private String status;
	private AdBarView adBarView;

	/**
	 * init must run after url is set, because it loads url at its end. It also calls
	 * setContentView itself.
	 */
	@SuppressLint("NewApi")
	private void init() {

		relativeLayout = new LinearLayout(this);
		relativeLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
    			RelativeLayout.LayoutParams.MATCH_PARENT,
    			RelativeLayout.LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(contentLayoutParams);
		// Bare int sizes are raw pixels: 10 px for the progress bar height and for the WebView's
		// start margin.
		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				10);
		RelativeLayout.LayoutParams webViewlaParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		webViewlaParams.setMarginStart(10);
		bar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		webview = new WebView(this);

		adBarView = new AdBarView(this);

		// Before API 17 page script reaches any injected object's methods through reflection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webview.addJavascriptInterface(getHtmlObject(), "jsObj");
		}

		adMenuPopupWindows = new AdMenuPopupWindows(this);
		adMenuPopupWindows.adapter = new AdMenuAdapter(
                this);
		adBarView.setAdBarClickListener(new NotificationBarClickListener(this));

		RelativeLayout.LayoutParams topLinearParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				ResUtils.dip2px(this, 40.0F));

		// The title view is created and added only when the display config enables it. Otherwise
		// titles stays null.
		if (WebviewDisplayConfig.getWebviewDisplayConfig().configbuild()
				.getIsTitle()) {
			titles = new TextView(this);

			titles.setBackgroundColor(
					Color.parseColor(WebviewDisplayConfig
							.getWebviewDisplayConfig().configbuild()
							.getTitleColor()));
			titles.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 60));
			titles.setGravity(Gravity.CENTER);
			titles.setMaxLines(1);
			titles.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			relativeLayout.addView(titles);
		}

		// The children stack vertically in the order they are added, with the WebView last.
		relativeLayout.addView(adBarView,topLinearParams);
		relativeLayout.addView(bar,progressBarParams);
		relativeLayout.addView(webview, webViewlaParams);
		super.setContentView(relativeLayout);
		WebSettings webSettings = webview.getSettings();

		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
		webview.setDownloadListener(new DownloadIntentListener(
				getApplicationContext()));
		webview.setWebChromeClient(new ActivityWebChromeClient(this));
		webview.loadUrl(url);
		webview.setWebViewClient(new ActivityWebViewClient());

	}

	final class DownloadIntentListener implements DownloadListener {

		private Context context;
		public DownloadIntentListener(Context context) {
			super();
			this.context = context;
		}

		@Override
		public final void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// The download url is opened by whatever app handles VIEW for it. If no app handles
			// it, startActivity throws ActivityNotFoundException.
			Uri uri = Uri.parse(url);
			Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
			// The context here is the application context, and starting an activity from a
			// non-activity context needs FLAG_ACTIVITY_NEW_TASK.
			viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(viewIntent);
		}

	};

	/**
	 * Posts a browse record with the fixed browsestatus 4, together with the push id, app key and
	 * package name. TongjiCallback receives the response.
	 */
	private void tongji() {
		AdRequest request = new AdRequest((ADBean) null);
		request.callback = new TongjiCallback(this
		);

		Map<String, String> map = new HashMap<String, String>();
		map.put("push_id", id);
		map.put("key", SdkInit.getAppKey());
		map.put("pakname", getPackageName());
		map.put("browsestatus", "4");
		request.post(ApiConstants.TONGJI_URL, map);
	}


	/**
	 * Protected, so a subclass can override it to inject a different bridge object under jsObj.
	 */
	protected Object getHtmlObject() {
		Object insertObj = new HtmlJsObject();
		return insertObj;
	}


	public final class HtmlJsObject {

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both extras must be read before init and tongji, which use them. A missing extra leaves
		// its field null.
		url = this.getIntent().getStringExtra("url");
		id = this.getIntent().getStringExtra("push_Id");
		init();
		tongji();
	}

	@SuppressLint("ShowToast")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first steps through the WebView's history and leaves the default handling for when
		// there is no earlier page.
		if (webview.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
