/*
 * Right-slot click handler that TopImgLoadRunnable.run installs. It reads the parent group,
 * context and error callback from the runnable's binder and the slot data from its bean's data1.
 * The click goes to ViewUtils.handleAdClick with a RunnableRightClickCallback, then the collected
 * params go to guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.util.ViewUtils;

final class RunnableRightClickListener implements View.OnClickListener {

    private TopImgLoadRunnable loader;

    RunnableRightClickListener(TopImgLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.handleAdClick(loader.binder.parentGroup, SdkInit.getContext(), new RunnableRightClickCallback());
        ClickAdParamsBean bean = new ClickAdParamsBean();
        try {
            bean.setStatus("" + loader.bean.status);
            bean.setWebUrl(loader.bean.data1.url);
            bean.setAdid(loader.bean.data1.planid);
            // The show type comes from the right slot's data1, like the url and plan id.
            bean.setShowtype(loader.bean.data1.typeid);
            bean.setApkurl(loader.bean.data1.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(loader.binder.context, bean, loader.binder.errorCallback);

        } catch (Exception e) {
            // A failure reading the bean, such as a null data1, still sends the click, with null
            // params.
            DoInNumActivityManager.getnuma().guanggaoClick(loader.binder.context, null, loader.binder.errorCallback);

        }
    }

}
