/*
 * Click handler that LeftTextIconUpdater installs. It reaches binder and bean through that
 * updater, passes the click to ViewUtils.handleAdClick with a LeftTextClickCallback, and then
 * sends the bean's status, URL, plan id, type id and apk URL to guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.util.ViewUtils;

final class LeftTextIconClickListener implements View.OnClickListener
{
  private LeftTextIconUpdater task;

	LeftTextIconClickListener(LeftTextIconUpdater task) {

        this.task = task;
    }

    @Override
    public final void onClick(View view)
    {
        ViewUtils.handleAdClick(task.binder.parentGroup, SdkInit.getContext(), new LeftTextClickCallback());
        ClickAdParamsBean clickparambean = new ClickAdParamsBean();
        try
        {
          clickparambean.setStatus(
        		  ""+task.bean.status);
          clickparambean.setWebUrl(task.bean.data.url);
          clickparambean.setAdid(task.bean.data.planid);
          clickparambean.setShowtype(task.bean.data.typeid);
          clickparambean.setApkurl(task.bean.data.apkurl);
          DoInNumActivityManager.getnuma().guanggaoClick(task.binder.context, clickparambean, task.binder.errorCallback);
          return;
        }
        catch(Exception e)
        {
          DoInNumActivityManager.getnuma().guanggaoClick(task.binder.context, null, task.binder.errorCallback);
        }
      
    }
  }
