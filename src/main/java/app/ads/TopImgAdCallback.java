/*
 * Listener that TopImgAdBinder.loadAd hands to AdLoader2.load: its cancel path records the ad's
 * impression through reportImpression, and a text result is only logged under ListTest.
 */
package app.ads;

import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.util.LogUtils;

final class TopImgAdCallback implements TextInputListener {

    private TopImgBean bean;

    TopImgAdCallback(TopImgBean bean) {
        this.bean = bean;
    }

    @Override
    public final void onCancel() {

        TopImgAdBinder.reportImpression(bean);
    }

    @Override
    public final void onTextResult(String text) {
        LogUtils.getNewInstance("ListTest").dob(text);
    }
}
