/*
 * Used by RunnableRightClickListener: logs a text result under ListTest, then calls
 * AdUtils.reportAppInfo; cancel is ignored.
 */
package app.ads;

import com.dorrodor.util.LogUtils;

final class RunnableRightClickCallback implements TextInputListener {

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onTextResult(String text) {

        LogUtils.getNewInstance("ListTest").dob("click:" + text);
        AdUtils.reportAppInfo();

    }
}
