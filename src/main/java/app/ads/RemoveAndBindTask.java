/*
 * Replaces a binder's view when it sits outside the container. onPreExecute, on the UI thread,
 * detaches it; doInBackground runs refreshView under the binder's monitor; onPostExecute, back on
 * the UI thread, calls onGroupReady.
 */
package app.ads;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dorrodor.bean.ADBean;

final class RemoveAndBindTask extends AsyncTask {
    private ADBean adBean;
    private AdViewBinder adBinder;

    RemoveAndBindTask(AdViewBinder adViewBinder, ADBean adBean) {
        adBinder = adViewBinder;
        this.adBean = adBean;
    }

    private String bindErrorView() {
        String result = null;
        try {
            synchronized (adBinder) {
                adBinder.refreshView(adBinder.adView, adBean);
                result = "ok";
            }
        } catch (Exception e) {
            ErrorLog.record("BaseBindViewTask", "%s%s", e, "错误信息", "bindErrorView");
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return bindErrorView();
    }

    @Override
    protected final void onPostExecute(Object bindingResult) {
        // A failed refresh returns null, so onGroupReady is skipped.
        if (!TextUtils.isEmpty((String) bindingResult))
            adBinder.onGroupReady(adBinder.parentGroup, adBinder.adBean);
    }

    @Override
    protected final void onPreExecute() {
        // Errors while detaching are logged and the refresh still runs.
        try {
            AdViewBinder.removeFromParent(adBinder.adView);
        } catch (Exception e) {
            ErrorLog.record("BaseBindViewTask", "%s%s", e, "错误信息", "removeSelfFromParent");
        }
    }

}
