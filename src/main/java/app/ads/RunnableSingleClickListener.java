/*
 * Whole-view click handler that TopImgLoadRunnable.run installs when data1 is null. It reads
 * context, parent group and error callback through the runnable's binder and the slot data through
 * its bean. The click goes to ViewUtils.handleAdClick with a RunnableSingleClickCallback, then
 * data's fields go to guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.util.ViewUtils;

final class RunnableSingleClickListener implements View.OnClickListener {

    private TopImgLoadRunnable loader;

    RunnableSingleClickListener(TopImgLoadRunnable loader) {
        this.loader = loader;
    }


    @Override
    public final void onClick(View v) {
        ViewUtils.handleAdClick(loader.binder.parentGroup, SdkInit.getContext(), new RunnableSingleClickCallback());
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
