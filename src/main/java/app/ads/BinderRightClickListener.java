/*
 * Click handler that TopImgAdBinder.bindTitles puts on the right image's parent. It first passes
 * the binder's parent group to ViewUtils.handleAdClick with a BinderRightClickCallback. It then
 * fills a ClickAdParamsBean from status and the data1 fields and sends it to guanggaoClick with
 * the binder's context and error callback.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.util.ViewUtils;

final class BinderRightClickListener implements View.OnClickListener {

    private TopImgAdBinder binder;
    private TopImgBean bean;

    BinderRightClickListener(TopImgAdBinder binder, TopImgBean bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.handleAdClick(binder.parentGroup, SdkInit.getContext(), new BinderRightClickCallback());
        ClickAdParamsBean clickParamsBean = new ClickAdParamsBean();

        try {
            // Status becomes text by concatenation, so a null status is sent as "null" instead of
            // throwing.
            clickParamsBean.setStatus("" + bean.status);
            clickParamsBean.setWebUrl(bean.data1.url);
            clickParamsBean.setAdid(bean.data1.planid);
            // The show type comes from the right slot's data1, like the url and plan id.
            clickParamsBean.setShowtype(bean.data1.typeid);
            clickParamsBean.setApkurl(bean.data1.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(binder.context, clickParamsBean, binder.errorCallback);

        } catch (Exception e) {

            // If reading the bean throws, for example because data1 is null, the click is still
            // sent, with null params.
            DoInNumActivityManager.getnuma().guanggaoClick(binder.context, null, binder.errorCallback);
        }
    }


}
