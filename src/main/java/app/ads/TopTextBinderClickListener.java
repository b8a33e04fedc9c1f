/*
 * Handles a click on a top text ad in two steps: ViewUtils.handleAdClick gets the owner's
 * parentGroup, the SDK context and a new LogClickCallback, and then guanggaoClick gets a
 * ClickAdParamsBean filled from the bean's status and from its data's url, planid, typeid and
 * apkurl, together with the owner's context and errorCallback.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.TopTextBean;
import com.dorrodor.util.ViewUtils;

/**
 * Click handler for a top text ad. It reports the click first, then opens the target built from
 * the bean's primary data slot.
 */
final class TopTextBinderClickListener implements View.OnClickListener {


    private TopTextBean bean;
    private TopTextAdBinder owner;

    TopTextBinderClickListener(TopTextAdBinder owner, TopTextBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.handleAdClick(owner.parentGroup, SdkInit.getContext(), new LogClickCallback());
        ClickAdParamsBean clickParamsBean = new ClickAdParamsBean();
        try {
            clickParamsBean.setStatus("" + bean.status);
            clickParamsBean.setWebUrl(bean.data.url);
            clickParamsBean.setAdid(bean.data.planid);
            clickParamsBean.setShowtype(bean.data.typeid);
            clickParamsBean.setApkurl(bean.data.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(owner.context, clickParamsBean, owner.errorCallback);
        } catch (Exception e) {
            // Any exception in the try, whether from reading the bean (for example a null
            // bean.data) or from the first guanggaoClick call, leads to a second guanggaoClick
            // call, this time with null params.
            DoInNumActivityManager.getnuma().guanggaoClick(owner.context, null, owner.errorCallback);

        }
    }

}
