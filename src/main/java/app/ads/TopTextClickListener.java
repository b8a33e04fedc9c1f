/*
 * Click listener that TopTextUiUpdater sets on top-text views filled from local storage. A click
 * first calls ViewUtils.handleAdClick with the parent group, the SDK context and a
 * LocalClickHandler. It then sends a ClickAdParamsBean built from the updater's bean to
 * guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.util.ViewUtils;

final class TopTextClickListener implements View.OnClickListener {
    private TopTextUiUpdater updater;

    TopTextClickListener(TopTextUiUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(View v) {
        // This call comes before the try block, so it runs even when building the click parameters
        // later fails.
        ViewUtils.handleAdClick(updater.owner.parentGroup, SdkInit.getContext(),
                new LocalClickHandler());

        ClickAdParamsBean clickparam = new ClickAdParamsBean();
        try {
            // String concatenation turns status into text whatever its declared type.
            clickparam.setStatus(updater.bean.status + "");
            clickparam.setWebUrl(updater.bean.data.url);
            clickparam.setAdid(updater.bean.data.planid);

            clickparam.setShowtype(updater.bean.data.typeid);
            clickparam.setApkurl(updater.bean.data.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(
                    updater.owner.context, clickparam, updater.owner.errorCallback);
        } catch (Exception e) {
            // Any exception above, such as a null bean or null data, leads to a guanggaoClick call
            // with null parameters.
            DoInNumActivityManager.getnuma().guanggaoClick(
                    updater.owner.context, null, updater.owner.errorCallback);
        }
    }
}
