/*
 * Handles a click on a splash ad held by a KaipingAdAdapter. The holder's splash listener is
 * notified first, if one is set. The click then goes to ViewUtils.handleAdClick with a
 * SplashClickCallback, and the ad bean's status, URL, plan id, type id and apk URL are sent to
 * guanggaoClick with the holder's context and error callback.
 */
package app.ads;

import android.view.View;

import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.manager.DoInNumActivityManager;
import com.dorrodor.newthree.KaipingAdBeanNew;
import com.dorrodor.util.ViewUtils;

final class SplashAdClickListener implements View.OnClickListener {
	private KaipingAdAdapter adHolder;
	private KaipingAdBeanNew adBean;

	SplashAdClickListener(KaipingAdAdapter adHolder, KaipingAdBeanNew adBean) {

		this.adHolder = adHolder;
		this.adBean = adBean;
	}

	@Override
	public final void onClick(View view) {
		if (adHolder.splashListener != null) {
			adHolder.splashListener.onAdClick();
		}
		ViewUtils.handleAdClick(adHolder.parentGroup, SdkInit.getContext(), new SplashClickCallback());
		ClickAdParamsBean clickparambean = new ClickAdParamsBean();
		try {
			clickparambean.setStatus("" + adBean.status);
			clickparambean.setWebUrl(adBean.data.url);
			clickparambean.setAdid(adBean.data.planid);
			clickparambean.setShowtype(adBean.data.typeid);
			clickparambean.setApkurl(adBean.data.apkurl);
			DoInNumActivityManager.getnuma().guanggaoClick(adHolder.context, clickparambean, adHolder.errorCallback);
			return;
		} catch (Exception e) {
			DoInNumActivityManager.getnuma().guanggaoClick(adHolder.context, null, adHolder.errorCallback);
		}

	}
}
