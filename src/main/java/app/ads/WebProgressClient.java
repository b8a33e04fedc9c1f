/*
 * Mirrors a web view's loading state in the activity's progress bar and title: the bar is hidden
 * at 100 and shown and advanced below that, and the page title is shown only when the display
 * config enables it.
 */
package app.ads;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorrodor.activity.GuanggaoActivity;
import com.dorrodor.config.WebviewDisplayConfig;

public final class WebProgressClient extends WebChromeClient {
	private GuanggaoActivity activity;
	 public WebProgressClient(GuanggaoActivity activity) {
		 super();
		 this.activity = activity;
	}
	   //进度改变
	      @Override
	      public final void onProgressChanged(WebView view, int newProgress) {
	          // Example: 40 makes an invisible bar visible and sets it to 40; 100 hides it again.
	          if(newProgress == 100){
	          	GuanggaoActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
	          }else{
	          	// Only INVISIBLE is switched back; a bar that is GONE stays gone.
	          	if(View.INVISIBLE == GuanggaoActivity.getProgressBar(activity).getVisibility()){
	          		GuanggaoActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
	          	}
	          	GuanggaoActivity.getProgressBar(activity).setProgress(newProgress);
	          	
	          }
	          super.onProgressChanged(view, newProgress);
	      }
	      //加载标题
	      @Override
	      public final void onReceivedTitle(WebView view, String title) {
	          super.onReceivedTitle(view, title);
	          /**
	           * 判断标题参数是否显示
	           */
	          if(WebviewDisplayConfig.getWebviewDisplayConfig().configbuild().getIsTitle()){
	        		  GuanggaoActivity.getTitleView(activity).setText(title);
	          }
	      }
		
}
