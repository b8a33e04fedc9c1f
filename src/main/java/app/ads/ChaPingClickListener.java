/*
 * Handles a tap on the interstitial by packing the ad's URL, plan id, type id, status and apk URL
 * into a ClickAdParamsBean and passing it, with the binder's context and callback, to the shared
 * click manager.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.ChaPingADBean;

final class ChaPingClickListener implements View.OnClickListener {
	private ChaPingAdBinder adBinder;
	private ChaPingADBean adBean;

	ChaPingClickListener(ChaPingAdBinder binder, ChaPingADBean bean) {
		this.adBinder = binder;
		this.adBean = bean;
	}

	@Override
	public final void onClick(View view) {
		try {
			ClickAdParamsBean clickParamsBean = new ClickAdParamsBean();
			clickParamsBean.setWebUrl(this.adBean.data.url);
			clickParamsBean.setAdid(this.adBean.data.planid);
			clickParamsBean.setShowtype(this.adBean.data.typeid);
			// The status is stored in its text form.
			clickParamsBean.setStatus("" + adBean.status);
			clickParamsBean.setApkurl(this.adBean.data.apkurl);

			DoInNumActivityManager.getnuma().guanggaoClick(this.adBinder.context,clickParamsBean,this.adBinder.errorCallback);
		} catch (Exception e) {
			// If reading the bean fails, for example because data is null, the click is still
			// dispatched, with null parameters.
			DoInNumActivityManager.getnuma().guanggaoClick(this.adBinder.context, null,this.adBinder.errorCallback);
		}
	}
}
