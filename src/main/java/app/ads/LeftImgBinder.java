/*
 * Binds a left-image ad (title, description and icon) into a LeftImgLinearLayoutView on top of
 * AdViewBinder. The icon arrives by one of two paths. In the first, fillView downloads it through
 * ImageLoader2, the callback stores it under key "0" in imageCache and raises loadedCount, and
 * setupView later reads that same entry, so it needs the download to have finished. In the second,
 * refreshView reads cached bytes through cacheManagerRef and posts a LeftImgIconUpdater to the UI
 * handler. onGroupReady attaches the view and starts exposure tracking, and onViewLoaded sends a
 * c2 report when needed and signals success.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.BitmapKeyBean;
import com.dorrodor.bean.UploadInfo;
import com.dorrodor.bean.YzmgImageBean;
import com.dorrodor.bean.YzmgPageBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.newthree.LeftImgBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.LeftImgLinearLayoutView;

import java.util.Map;

public final class LeftImgBinder extends AdViewBinder {
	/**
	 * Download callback. It acts only when both the binder and the view given at construction are
	 * non-null; otherwise it just logs them.
	 */
	static final class LeftImgBitmapCallback extends ResponseHandler {

		private LeftImgBinder binder;
		private LeftImgLinearLayoutView view;

		public LeftImgBitmapCallback(LeftImgBinder binder, LeftImgLinearLayoutView view) {
			this.binder = binder;
			this.view = view;
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, boolean isGif, byte[] bytes, Rect rect) {
			super.onBitmapLoaded(bitmap, isGif, bytes, rect);
			if (binder != null && view != null) {

				CachedImage cachedImage = new CachedImage();
				cachedImage.bytes = bytes;
				cachedImage.isGif = isGif;
				cachedImage.bitmap = bitmap;
				cachedImage.bounds = rect;
				cachedImage.time = System.nanoTime();
				// Key "0" is the single icon slot, the one setupView reads, so a second download
				// replaces the first entry.
				binder.imageCache.put("0", cachedImage);
				// The counter is raised before the call, so the first loaded image passes 1.
				binder.onAllImagesLoaded(++binder.loadedCount);
				LogUtils.getNewInstance("LeftTuBinderAdapter").eob("获取来自网络");
			} else {
				LogUtils.getNewInstance("LeftTuBinderAdapterloadSuccess").eob("获取来自网络" + binder + "  "
						+ view);
			}

		}
	}

	public LeftImgBinder(ViewGroup viewGroup, Context context, AdListener adListener) {
		super(viewGroup, context, adListener);
	}

	/**
	 * Records a launch according to status, compared as text so it works whatever type status has.
	 * Status 1 records only for "cpv" plans and passes no apk URL. Status 2 passes the apk URL and
	 * the plan id with "view" appended, so plan "42" becomes "42view". Any other status records
	 * nothing, and any exception, such as one from null data, is printed and swallowed.
	 */
	public static void reportStatus(LeftImgBean bean) {
		try {
			if ("1".equals(bean.status + "")) {
				if ("cpv".equals(bean.data.plantype)) {
					PageLaunchRecorder.recordLaunch(null, bean.data.planid, bean.data.url, bean.data.typeid);
				}
			} else if ("2".equals(bean.status + "")) {
				PageLaunchRecorder.recordLaunch(bean.data.apkurl, bean.data.planid + "view", bean.data.url, bean.data.typeid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getViewType(ADBean bean) {
		// Every bean maps to view type 1, whatever its content.
		return 1;
	}

	@Override
	protected View createView() {
		adView = AdViewFactory.createLeftImgView(context);
		return adView;
	}

	@Override
	public void onViewLoaded(View view, ADBean adBean) {
		LeftImgLinearLayoutView leftImgLinearLayoutView = (LeftImgLinearLayoutView) view;
		LeftImgBean bean = (LeftImgBean) adBean;
		// The c2 report is sent only for a non-null, non-empty c2_url. Its zoneid, plantype, uid
		// and adtplid query values are copied into the report query, and a missing value appears
		// as the text "null".
		if (bean.data.c2_url != null && !"".equals(bean.data.c2_url)) {
			AdLoader adLoader = new AdLoader((ADBean) null);
			UploadInfo info = UploadInfo.getInstance();
			Map<String, String> params = AdUtils.parseUrlParams(bean.data.c2_url);
			String zoneId = params.get("zoneid");
			String planType = params.get("plantype");
			String uid = params.get("uid");
			String adTplId = params.get("adtplid");
			adLoader.getWithCache(AdUrls.c2ReportUrl, "?adsid=" + bean.data.adsid + "&appkey=" + info.key + "&packName=" + info.packName
					+ "&zoneid=" + zoneId + "&plantype=" + planType + "&uid=" + uid + "&adtplid=" + adTplId);
		}

		// Success is signalled only when both an error callback and a parent group exist.
		if (errorCallback != null && parentGroup != null) {
			
			errorCallback.onSuccess(leftImgLinearLayoutView);
		}

	}

	@Override
	protected void onGroupReady(ViewGroup viewGroup, ADBean adBean) {
		LeftImgBean bean = (LeftImgBean) adBean;
		// The view is attached before exposure tracking starts. The bean goes to
		// LeftImgLoadCallback so that its cancel path can call reportStatus.
		super.addAdView(adView, viewGroup);
		AdLoader2.getInstance().trackExposure(bean.id, bean.onlySymple, parentGroup, new LeftImgLoadCallback(bean), errorCallback);
	}

	@Override
	public void setupView(View adTextView, ADBean adBean) {
		LeftImgLinearLayoutView leftImgLinearLayoutView = (LeftImgLinearLayoutView) adTextView;
		LeftImgBean bean = (LeftImgBean) adBean;
		// A failure, such as no icon under "0", is printed and leaves the view partly filled,
		// with no click listener set.
		try {
			leftImgLinearLayoutView.setTitle(bean.data.headline);
			leftImgLinearLayoutView.setContent(bean.data.description);
			CachedImage cachedImage = imageCache.get("0");
			leftImgLinearLayoutView.setIconView(cachedImage.bitmap, cachedImage.isGif, cachedImage.bytes, cachedImage.bounds);
			if (enabled) {
				leftImgLinearLayoutView.setOnClickListener(new LeftImgClickListener(this, bean));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void refreshView(View view, ADBean adBean) {
		LeftImgLinearLayoutView leftImgLinearLayoutView = (LeftImgLinearLayoutView) view;
		LeftImgBean bean = (LeftImgBean) adBean;
		leftImgLinearLayoutView.setTitle(bean.data.headline);
		leftImgLinearLayoutView.setContent(bean.data.description);
		YzmgPageBean pageBean = new YzmgPageBean(bean.getAcName(), bean.getFragmentName(), bean.getFragmentIndex());
		// The page id, together with ad index, type, onlySimple and image type "0", locates the
		// stored image.
		long page_id = cacheManagerRef.pageTable.getPageId(pageBean);

		YzmgImageBean imageBean = new YzmgImageBean();
		imageBean.setPage_id(page_id);
		imageBean.setIdIndex(bean.getAdIndex());
		imageBean.setAdType(bean.getType());
		imageBean.setOnlySimple(bean.getOnlySymple());
		imageBean.setImageType("0");
		String location = cacheManagerRef.imageTable.getLocation(imageBean);

		BitmapKeyBean keyBean = new BitmapKeyBean();
		// The key is always built with gif false; whether the bytes are a GIF is decided
		// afterwards from their content.
		keyBean.setGif(false);
		keyBean.setAdType(bean.getType());
		keyBean.setLocation(location);
		keyBean.setImageType("0");
		keyBean.setIndex(bean.getAdIndex());
		keyBean.setPage_Id(String.valueOf(page_id));
		keyBean.setOnlySimple(bean.getOnlySymple());
		byte[] imageBytes = cacheManagerRef.readBytes(keyBean);
		// bytes that decode as a Movie are treated as a GIF
		Movie movie = Movie.decodeByteArray(imageBytes, 0, imageBytes.length);
		boolean isGif;
		Bitmap bitmap = null;
		Rect rect = null;
		if (movie != null) {
			isGif = true;
		} else {
			isGif = false;
		}
		// A GIF gets only its size as rect and keeps a null bitmap; any other image is decoded to
		// a bitmap and rect stays null.
		if (!isGif) {
			bitmap = AdUtils.decodeBitmap(imageBytes);
		} else {
			rect = AdUtils.getImageSize(imageBytes);
		}

		// The icon is set on the UI thread through the posted updater, which also installs a click
		// listener whether or not the binder is enabled.
		SdkInit.getUiHandle().post(new LeftImgIconUpdater(this, leftImgLinearLayoutView, bitmap, isGif, imageBytes, rect, bean));

	}

	@Override
	protected void fillView(View view, ADBean adBean) {
		LeftImgLinearLayoutView imgLinearLayoutView = (LeftImgLinearLayoutView) view;
		LeftImgBean bean = (LeftImgBean) adBean;
		// Only starts the download; nothing is drawn here, and the callback only caches the
		// result.
		ImageLoader2.load(bean.data.imageurl, new LeftImgBitmapCallback(this, imgLinearLayoutView));
	}
}
