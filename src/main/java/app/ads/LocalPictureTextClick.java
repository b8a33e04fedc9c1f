/*
 * Click listener for a picture-text view that was filled from local storage. It reads the ad bean
 * and the binder through the PictureTextUiUpdater that created it. It then passes a
 * ClickAdParamsBean, together with the binder's context and error callback, to guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.manager.DoInNumActivityManager;

final class LocalPictureTextClick implements View.OnClickListener {
    private PictureTextUiUpdater updater;

    LocalPictureTextClick(PictureTextUiUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(View v) {
        // If anything in this block throws, such as a null bean or null data while the parameters
        // are built, guanggaoClick is still called, but with null parameters.
        try {
            ClickAdParamsBean click = new ClickAdParamsBean();
            click.setWebUrl(updater.bean.data.url);
            click.setAdid(updater.bean.data.planid);
            click.setShowtype(updater.bean.data.typeid);
            // String concatenation turns status into text whatever its declared type; for example,
            // 1 becomes "1".
            click.setStatus(updater.bean.status + "");
            click.setApkurl(updater.bean.data.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(
                    updater.owner.context, click, updater.owner.errorCallback);
        } catch (Exception e) {
            DoInNumActivityManager.getnuma().guanggaoClick(
                    updater.owner.context, null, updater.owner.errorCallback);
        }
    }
}
