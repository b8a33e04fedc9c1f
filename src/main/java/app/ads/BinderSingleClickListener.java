package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.util.ViewUtils;

/**
 * Click handler for a single-slot ad bound from cached images. It reports the click, then opens
 * the target from data.
 */
final class BinderSingleClickListener implements View.OnClickListener {

    private TopImgAdBinder binder;
    private TopImgBean bean;

    BinderSingleClickListener(TopImgAdBinder binder, TopImgBean bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.handleAdClick(binder.parentGroup, SdkInit.getContext(), new BinderSingleClickCallback());
        ClickAdParamsBean bean1 = new ClickAdParamsBean();
        try {
            bean1.setStatus("" + bean.status);
            bean1.setWebUrl(bean.data.url);
            bean1.setAdid(bean.data.planid);
            bean1.setShowtype(bean.data.typeid);
            bean1.setApkurl(bean.data.apkurl);

            DoInNumActivityManager.getnuma().guanggaoClick(binder.context, bean1, binder.errorCallback);
        } catch (Exception e) {
            // If any field is missing, the manager is still called with null params and the same
            // context and callback.
            DoInNumActivityManager.getnuma().guanggaoClick(binder.context, null, binder.errorCallback);
        }

    }

}
