/*
 * Listener for banner click reports; a text result is logged and then triggers an app-info report,
 * and cancel does nothing.
 */
package app.ads;

import com.dorrodor.util.LogUtils;

final class ListClickCallback implements TextInputListener {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onTextResult(String s) {
        LogUtils.getNewInstance("ListTest").dob("click:" + s);
        // Runs once for each text result received.
        AdUtils.reportAppInfo();
    }
}
