/*
 * Ad landing screen: it reads id, type, url, status and apkurl from its launching intent, reports
 * the click, and then shows a WebView under an optional title bar, an AdBarView and a thin
 * progress bar. When the url has an s query parameter, its Base64 part is decoded into adsid,
 * zoneid, plantype and uid, which are sent to the click endpoint. The static getters expose
 * private views and apkUrl to code outside the class. Page script reaches the activity through the
 * jsObj bridge, which returns encoded app info and toggles the title bar menu.
 */
package com.dorrodor.activity;

import sdk.AdMenuPopupWindows;
import sdk.AdRequest;
import sdk.ApiConstants;
import sdk.AdStatistics;
import sdk.AdSession;
import sdk.AdWebChromeClient;
import sdk.AdWebViewClient;
import sdk.AppInfoProvider;
import sdk.DownloadHandler;
import sdk.GuanggaoBarClickListener;
import sdk.ResUtils;
import sdk.ShowTitleBarMenuRunnable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.ObtainAdParamsBean;
import com.dorrodor.bean.UploadInfo;
import com.dorrodor.config.WebviewDisplayConfig;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.AdBarView;

import java.net.URLEncoder;
import java.util.Map;

public class GuanggaoActivity extends Activity{
	private LinearLayout contentLayout;
    private ProgressBar progressBar;

    private TextView titleView;

    private WebView webView;
	
    private String id;
	private String url;
	
	private String status;
    private String apkUrl;
    private AdMenuPopupWindows adMenuPopupWindows;

    private AdBarView adBarView;

    /**
     * These static accessors take the activity instance so outside code can read its private
     * fields. Each returns null until onCreate has set that field, and titleView stays null when
     * the config disables the title.
     */
    public static String getApkUrl(GuanggaoActivity activity) {
        return activity.apkUrl;
    }

    public static WebView getWebView(GuanggaoActivity activity) {
        return activity.webView;
    }

    public static AdMenuPopupWindows getAdMenuPopupWindows(GuanggaoActivity activity) {
        return activity.adMenuPopupWindows;
    }

    public static LinearLayout getContentLayout(GuanggaoActivity activity) {
        return activity.contentLayout;
    }

    public static ProgressBar getProgressBar(GuanggaoActivity activity) {
        return activity.progressBar;
    }

    public static TextView getTitleView(GuanggaoActivity activity) {
        return activity.titleView;
    }

    public static AdBarView getAdBarView(GuanggaoActivity activity) {
        return activity.adBarView;
    }

    @SuppressLint("ShowToast")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back first walks the WebView's history. Only when there is no earlier page does the key
        // fall through to the default Activity handling. The key code is read from the event, not
        // from the keyCode argument.
        if (webView.canGoBack()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }
	
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        String typeStr = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        Map<String, String> map = ResUtils.parseUrlParams(url);
        String s = map.get("s");
        // "s" holds Base64-encoded click parameters ahead of the first ';', or all of it without one
        if(s!=null){

        	String str = s.indexOf(";") < 0 ? s : s.substring(0,s.indexOf(";"));
        	LogUtils.getNewInstance("GuanggaoActivity").eob(str);
        	// The decoded text is itself a query string, which the next step parses for adsid,
        	// zoneid, plantype and uid.
        	String query = new String(Base64.decode(str.getBytes() , Base64.DEFAULT));

        	LogUtils.getNewInstance("GuanggaoActivity").eob(query);

        	Map<String, String> querymap = ResUtils.parseUrlParams(query);
        	
        	
        	UploadInfo uploadInfo = UploadInfo.getInstance();
        	AdRequest request = new AdRequest((ADBean) null);
			// The ad id goes into the AdSession singleton before the request, so other code that
			// uses AdSession can see it.
			AdSession.getInstance().adsId = querymap.get("adsid");
        	// The click report is a GET to CLICK_URL with a query built by string concatenation.
        	// Any key missing from the decoded parameters appears as the text null.
        	request.get(ApiConstants.CLICK_URL,
        			"?adsid=" + querymap.get("adsid") + "&appkey=" + uploadInfo.key + "&packName=" +uploadInfo.packName+ "&zoneid="
					+ querymap.get("zoneid") + "&plantype="
					+ querymap.get("plantype") + "&uid="
					+ querymap.get("uid") + "&type=" + "click");
        }

        status = getIntent().getStringExtra("status");
        apkUrl = getIntent().getStringExtra("apkurl");


		// status selects the statistics call. "1" reports under the plain id with no apk url, and
		// "2" reports the apk url under id plus "click", so id 42 becomes 42click. Any other
		// value, including null, reports nothing.
		if ("1".equals(status)){
            AdStatistics.report(null,id, url,typeStr);
        }else if ("2".equals(status)){
            AdStatistics.report(apkUrl,id+"click", url,typeStr);
        }

        // From here on url holds the apkurl extra, so the WebView loads that address. The incoming
        // url has already been used for parsing and reporting.
        url = apkUrl;
        
        LogUtils.getNewInstance(getClass()).dob("GuanggaoActivity --- apkurl1="+url);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    	RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
    			RelativeLayout.LayoutParams.MATCH_PARENT,
    			RelativeLayout.LayoutParams.MATCH_PARENT);
    	contentLayout.setLayoutParams(contentLayoutParams);
    	// Sizes given as bare ints are raw pixels: 10 px for the progress bar height and for the
    	// WebView's start margin, while the ad bar row uses dip2px of 40.
    	RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
    			RelativeLayout.LayoutParams.MATCH_PARENT,
    			10);
        RelativeLayout.LayoutParams webViewlaParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webViewlaParams.setMarginStart(10);
        
        
        
        adBarView = new AdBarView(this);
        adMenuPopupWindows = new AdMenuPopupWindows(this);
        adMenuPopupWindows.adapter = new ResUtils(
                this);
        adBarView.setAdBarClickListener(new GuanggaoBarClickListener(this));

    	RelativeLayout.LayoutParams topLinearParams = new RelativeLayout.LayoutParams(
    			RelativeLayout.LayoutParams.MATCH_PARENT,
    			ResUtils.dip2px(this, 40.0F));
    	progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
    	
    	
    	
        webView = new WebView(this);
        
        // The title bar exists only when the display config enables it. Color.parseColor throws
        // IllegalArgumentException for a color string it does not recognize.
        if (WebviewDisplayConfig.getWebviewDisplayConfig().configbuild().getIsTitle()) {
            titleView = new TextView(this);

        	titleView.setBackgroundColor(Color.parseColor(WebviewDisplayConfig.getWebviewDisplayConfig().configbuild().getTitleColor()));
        	titleView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 60));
        	titleView.setGravity(Gravity.CENTER);
        	titleView.setMaxLines(1);
        	titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            contentLayout.addView(titleView);
        }
        
        

        
	    // Views stack vertically in the order they are added: the optional title, the ad bar, the
	    // progress bar, and then the WebView.
	    contentLayout.addView(adBarView,topLinearParams);
        contentLayout.addView(progressBar,progressBarParams);
        contentLayout.addView(webView, webViewlaParams);
        super.setContentView(contentLayout);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // Mixed content mode exists only from API 21. Blocking it keeps an https page from loading
        // http subresources. Any Exception or Error from the call is swallowed so that setup
        // continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }catch (Exception e){

        }catch (Error e){

        }

		webView.setDownloadListener(new DownloadHandler(this));
		// Before API 17 page script reaches any injected object's methods through reflection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new JsJavaCallEachOtherObject(),"jsObj");
		}
		webView.setWebChromeClient(new AdWebChromeClient(this));
		webView.loadUrl(url);
		webView.setWebViewClient(new AdWebViewClient());
    }

    /**
     * Exposed to page script as jsObj. Its methods run on a WebView background thread, which is
     * why the menu change is posted to the SDK UI handler instead of touching views here.
     */
    public class JsJavaCallEachOtherObject {

        @JavascriptInterface
        public String getAppInfo() {
            // The ad parameters for this activity's id are serialized to JSON, Base64-encoded and
            // then URL-encoded. The last step is needed because Base64 DEFAULT output can contain
            // +, /, = and line breaks.
            ObtainAdParamsBean bean = new ObtainAdParamsBean(id);
            String url = bean.getJsonString();
            LogUtils.getNewInstance(AppInfoProvider.class).dob("GuanggaoActivity1 --- url=" + url);
            byte[] searchbyte = Base64.encode(url.getBytes() , Base64.DEFAULT);
            return URLEncoder.encode(new String(searchbyte));
        }
        @JavascriptInterface
        public void showTitleBarMenu(String flag) {
            LogUtils.getNewInstance("showTitleBarMenu").dob("showTitleBarMenu"+flag);
            // parseBoolean never throws. It returns true only for "true" in any letter case, so
            // null or any other text gives false.
            boolean isVisibility = true;
            try {
                isVisibility = Boolean.parseBoolean(flag);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The posted runnable receives this bridge object, not the activity.
            SdkInit.getUiHandle().post(new ShowTitleBarMenuRunnable(this,isVisibility));

        }
    }

}
