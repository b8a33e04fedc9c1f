/*
 * Reports a click on a left-text ad bound by LeftTextBinder. The click goes to
 * ViewUtils.handleAdClick with a LeftTextCallback. Then status, URL, plan id, type id and apk URL
 * from the bean go to guanggaoClick with the binder's context and error callback.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.LeftTextBean;
import com.dorrodor.util.ViewUtils;

final class LeftTextClickListener implements View.OnClickListener
{
  private LeftTextBinder binder;
  private LeftTextBean bean;

	LeftTextClickListener(LeftTextBinder binder, LeftTextBean bean) {

        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view)
    {
        ViewUtils.handleAdClick(binder.parentGroup, SdkInit.getContext(), new LeftTextCallback());
        ClickAdParamsBean clickparambean = new ClickAdParamsBean();
        try
        {
          // Unlike the left-image listener, the bean's status is always sent here, whatever
          // handleAdClick returns.
          clickparambean.setStatus(
        		  ""+bean.status);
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
