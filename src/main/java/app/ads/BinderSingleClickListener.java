/*
 * Click handler that TopImgAdBinder.bindTitles puts on the whole view when data1 is null, so the
 * ad has one image. It first passes the binder's parent group to ViewUtils.handleAdClick with a
 * BinderSingleClickCallback. It then copies status and data's url, plan id, show type and apk url
 * into a ClickAdParamsBean for guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.util.ViewUtils;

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
        ClickAdParamsBean clickParamsBean = new ClickAdParamsBean();
        try {
            clickParamsBean.setStatus("" + bean.status);
            clickParamsBean.setWebUrl(bean.data.url);
            clickParamsBean.setAdid(bean.data.planid);
            clickParamsBean.setShowtype(bean.data.typeid);
            clickParamsBean.setApkurl(bean.data.apkurl);

            DoInNumActivityManager.getnuma().guanggaoClick(binder.context, clickParamsBean, binder.errorCallback);
        } catch (Exception e) {
            // Any exception while filling the params, such as a null data, still sends the click,
            // but with null params.
            DoInNumActivityManager.getnuma().guanggaoClick(binder.context, null, binder.errorCallback);
        }

    }

}
