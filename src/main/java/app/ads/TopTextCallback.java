/*
 * Listener that TopTextAdBinder.attachView passes to AdQueue.trackExposure. A cancel calls
 * TopTextAdBinder.reportStatus for the stored bean, and a text result is only logged under
 * ListTest.
 */
package app.ads;

import com.dorrodor.newthree.TopTextBean;
import com.dorrodor.util.LogUtils;

final class TopTextCallback implements TextInputListener {
    private TopTextBean bean;

    TopTextCallback(TopTextBean bean) {
        this.bean = bean;

    }

    @Override
    public final void onCancel() {
        TopTextAdBinder.reportStatus(bean);
    }

    @Override
    public final void onTextResult(String text) {
        LogUtils.getNewInstance("ListTest").dob(text);
    }
}
