/*
 * Handles a click on an image ad whose state is held by a LocalBitmapTask. It first notifies the
 * owner's splash listener, if one is set. It then passes the click to ViewUtils.handleAdClick with
 * a ClickResultCallback, and finally copies status, URL, plan id, type id and apk URL from the ad
 * bean into a ClickAdParamsBean for guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.util.ViewUtils;

final class ImageAdClickListener implements View.OnClickListener
{
  private LocalBitmapTask holder;

  ImageAdClickListener(LocalBitmapTask holder)
  {

      this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
	  if (holder.owner.splashListener != null) {
		  holder.owner.splashListener.onAdClick();
	  }
      ViewUtils.handleAdClick(holder.owner.parentGroup, SdkInit.getContext(), new ClickResultCallback());
      ClickAdParamsBean clickparambean = new ClickAdParamsBean();
      try
      {
        // Prefixing with "" turns the status into a string whatever its declared type.
        clickparambean.setStatus(
        		"" + holder.adBean.status);
        clickparambean.setWebUrl(holder.adBean.data.url);
        clickparambean.setAdid(holder.adBean.data.planid);
        clickparambean.setShowtype(holder.adBean.data.typeid);
        clickparambean.setApkurl(holder.adBean.data.apkurl);
        DoInNumActivityManager.getnuma().guanggaoClick(holder.owner.context, clickparambean,holder.owner. errorCallback);
        return;
      }
      catch(Exception e)
      {
        DoInNumActivityManager.getnuma().guanggaoClick(holder.owner.context, null,holder.owner. errorCallback);
      }
    
  }
}
