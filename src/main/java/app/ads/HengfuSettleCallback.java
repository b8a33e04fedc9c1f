/*
 * Listener for banner exposure tracking: a cancel result triggers the launch record, and a text
 * result is only logged.
 */
package app.ads;

import com.dorrodor.newthree.HengfuAdBeanNew;
import com.dorrodor.util.LogUtils;

final class HengfuSettleCallback implements TextInputListener {
    private HengfuAdBeanNew adBean;

    HengfuSettleCallback(HengfuAdBeanNew adBean) {
        this.adBean = adBean;
    }

    @Override
    public final void onCancel() {
        LogUtils.getNewInstance("hengfu").dob("开始结算cpv");
        // The launch for the banner is recorded here, not in HengfuAdBinder.reportShow.
        HengfuAdBinder.reportAdEvent(adBean);
    }

    @Override
    public final void onTextResult(String s) {
        LogUtils.getNewInstance("ListTest").dob(s);
    }
}
