/*
 * Handles a tap on a banner drawn from stored bytes. It first reports the click against the
 * binder's parent group, with ListClickCallback as the listener. It then sends the ad's
 * parameters, or null if reading them fails, to the shared click manager.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.HengfuAdBeanNew;
import com.dorrodor.util.ViewUtils;

final class HengfuLocalClickListener implements View.OnClickListener {
    private HengfuLocalImageTask task;

    HengfuLocalClickListener(HengfuLocalImageTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        // The click report comes first, so it is sent even if building the click parameters fails
        // later.
        ViewUtils.reportClick(task.binder.parentGroup,
                SdkInit.getContext(), new ListClickCallback());

        ClickAdParamsBean clickParamsBean = new ClickAdParamsBean();
        try {
            // Status is passed in its text form, like the other click handlers.
            clickParamsBean.setStatus(""
                    + task.bean.status);
            clickParamsBean.setWebUrl(task.bean.data.url);
            clickParamsBean.setAdid(task.bean.data.planid);
            clickParamsBean.setShowtype(task.bean.data.typeid);
            clickParamsBean.setApkurl(task.bean.data.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(task.binder.context,clickParamsBean,task.binder.errorCallback);
        } catch (Exception e) {
            // The click is still dispatched, with null parameters, when the bean cannot be read.
            DoInNumActivityManager.getnuma().guanggaoClick(task.binder.context, null,task.binder.errorCallback);
        }
    }
}
