/*
 * Handles a tap on the floating ad. It first takes the overlay off the window manager, then sends
 * the ad's status, URL, plan id, type id and apk URL to the shared click manager. If building
 * those parameters fails, it sends null instead.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.FloatAdBeanNew;

final class FloatClickListener implements View.OnClickListener {
    private FloatAdBeanNew bean;
    private FloatAdBinder binder;

    FloatClickListener(FloatAdBinder binder, FloatAdBeanNew adBean) {
        this.binder = binder;
        this.bean = adBean;
    }

    @Override
    public final void onClick(View view) {
        WindowManager windowManager = (WindowManager) binder.context
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // The overlay is removed before the click is handled. This call is outside the try, so if
        // it throws, for example because the view is not attached, the click is not dispatched.
        windowManager.removeView(binder.adView);
        ClickAdParamsBean clickParamsBean = new ClickAdParamsBean();
        try {
            clickParamsBean.setStatus("" + bean.status);
            clickParamsBean.setWebUrl(bean.data.url);
            clickParamsBean.setAdid(bean.data.planid);
            clickParamsBean.setShowtype(bean.data.typeid);
            clickParamsBean.setApkurl(bean.data.apkurl);

            DoInNumActivityManager.getnuma().guanggaoClick(binder.context,
                    clickParamsBean,binder.errorCallback);
        } catch (Exception e) {
            // A failure while reading the bean still dispatches the click, with null parameters.
            DoInNumActivityManager.getnuma().guanggaoClick(binder.context, null,binder.errorCallback);
        }
    }
}
