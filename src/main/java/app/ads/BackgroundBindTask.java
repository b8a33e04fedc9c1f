/*
 * Refreshes a binder's view off the UI thread. doInBackground calls refreshView while holding the
 * binder's monitor, so it cannot run alongside onAllImagesLoaded or addAdView. The result is "ok",
 * or null after a logged exception; no onPostExecute reads it.
 */
package app.ads;

import android.os.AsyncTask;

import com.dorrodor.bean.ADBean;

final class BackgroundBindTask extends AsyncTask {

    private AdViewBinder adBinder;
    private ADBean adBean;

    BackgroundBindTask(AdViewBinder adViewBinder, ADBean adBean) {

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

}
