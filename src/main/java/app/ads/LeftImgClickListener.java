/*
 * Reports a click on a left-image ad bound by LeftImgBinder. The click first goes to
 * ViewUtils.handleAdClick with a ListClickHandler. Parameters built from the bean are then passed
 * to guanggaoClick, together with the binder's context and error callback.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.LeftImgBean;
import com.dorrodor.util.ViewUtils;

final class LeftImgClickListener implements View.OnClickListener
{
  private LeftImgBinder binder;
  private LeftImgBean bean;

	LeftImgClickListener(LeftImgBinder binder, LeftImgBean bean) {

        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view)
    {
    	boolean isListUrl = ViewUtils.handleAdClick(binder.parentGroup, SdkInit.getContext(), new ListClickHandler());
        ClickAdParamsBean clickparambean = new ClickAdParamsBean();
        // When handleAdClick returns true, the status sent is forced to "0" in place of the bean's
        // own status.
        if(!isListUrl){
        	
        clickparambean.setStatus(
      		  ""+bean.status);
        }else{
        	clickparambean.setStatus("0");
        }
        try
        {
          clickparambean.setWebUrl(bean.data.url);
          clickparambean.setAdid(bean.data.planid);
          clickparambean.setShowtype(bean.data.typeid);
          clickparambean.setApkurl(bean.data.apkurl);
          DoInNumActivityManager.getnuma().guanggaoClick(binder.context, clickparambean, binder.errorCallback);
          return;
        }
        catch(Exception e)
        {
          DoInNumActivityManager.getnuma().guanggaoClick(binder.context, null, binder.errorCallback);
        }
      
    }
  }
