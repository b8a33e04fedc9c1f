/*
 * Left-slot click handler that TopImgLoadRunnable.run installs. It reads the parent group, context
 * and error callback from the runnable's binder and the slot data from its bean. The click goes to
 * ViewUtils.handleAdClick with a RunnableLeftClickCallback, then data's fields go to
 * guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.util.ViewUtils;

final class RunnableLeftClickListener implements View.OnClickListener {

    private TopImgLoadRunnable loader;

    RunnableLeftClickListener(TopImgLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.handleAdClick(loader.binder.parentGroup, SdkInit.getContext(), new RunnableLeftClickCallback());
        ClickAdParamsBean bean = new ClickAdParamsBean();
        try {
            bean.setStatus("" + loader.bean.status);
            bean.setWebUrl(loader.bean.data.url);
            bean.setAdid(loader.bean.data.planid);
            bean.setShowtype(loader.bean.data.typeid);
            bean.setApkurl(loader.bean.data.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(loader.binder.context, bean, loader.binder.errorCallback);
        } catch (Exception e) {
            // A failure reading the bean, such as a null data, still sends the click, with null
            // params.
            DoInNumActivityManager.getnuma().guanggaoClick(loader.binder.context, null, loader.binder.errorCallback);

        }
    }

}
