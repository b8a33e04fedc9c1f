/*
 * Click listener that bindContent sets on picture-text views filled from the image cache. On a
 * click it copies the bean's url, planid, typeid, status and apkurl into a ClickAdParamsBean and
 * passes that, with the binder's context and error callback, to guanggaoClick.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.PingxiaoTuwenBean;

final class PictureTextClick implements View.OnClickListener {
    private PingxiaoTuwenBean bean;
    private PictureTextAdBinder owner;

    PictureTextClick(PictureTextAdBinder pictureTextAdBinder, PingxiaoTuwenBean bean) {
        owner = pictureTextAdBinder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        try {
            ClickAdParamsBean click = new ClickAdParamsBean();
            click.setWebUrl(bean.data.url);
            click.setAdid(bean.data.planid);
            click.setShowtype(bean.data.typeid);
            // String concatenation turns status into text whatever its declared type.
            click.setStatus(bean.status + "");
            click.setApkurl(bean.data.apkurl);
            DoInNumActivityManager.getnuma().guanggaoClick(
                    owner.context, click, owner.errorCallback);
        } catch (Exception e) {
            // Any exception in the block above, whether from reading the bean's data or from the
            // call itself, leads to a second guanggaoClick call with null parameters.
            DoInNumActivityManager.getnuma().guanggaoClick(
                    owner.context, null, owner.errorCallback);
        }
    }
}
