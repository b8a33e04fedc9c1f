/*
 * Handles a text result by logging it under the ListTest tag and then calling
 * AdUtils.reportAppInfo. A cancel does nothing.
 */
package app.ads;

import com.dorrodor.util.LogUtils;

final class ListClickHandler implements TextInputListener {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onTextResult(String text) {
        LogUtils.getNewInstance("ListTest").dob("click:" + text);
        AdUtils.reportAppInfo();
    }
}
