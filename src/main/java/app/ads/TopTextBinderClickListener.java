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
        ClickAdParamsBean bean1 = new ClickAdParamsBean();
        try {
            bean1.setStatus("" + bean.status);
            bean1.setWebUrl(bean.data.url);
            bean1.setAdid(bean.data.planid);
            bean1.setShowtype(bean.data.typeid);
            bean1.setApkurl(bean.data.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(owner.context, bean1, owner.errorCallback);
        } catch (Exception e) {
            DoInNumActivityManager.getnuma().guanggaoClick(owner.context, null, owner.errorCallback);

        }
    }

}
