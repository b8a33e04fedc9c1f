/*
 * Shows an interstitial image ad in a dialog and reports its display. loadImage fetches the
 * picture through ChaPingImageCallback, which caches it under key "0" in the binder's imageCache
 * and bumps loadedCount. bindView then reads that entry, puts the view into the dialog that a
 * ChapinListener callback supplies, and attaches the click handler. reportShow adds the view to
 * the group and records a launch, and onShowSuccess sends a view-count request for status "1" ads.
 * All steps cast the generic ADBean to ChaPingADBean, so any other bean type fails the cast.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.UploadInfo;
import com.dorrodor.listener.ChapinListener;
import com.dorrodor.newthree.ChaPingADBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.util.ViewUtils;
import com.dorrodor.view.ChaPingGuangGaoLinearLayoutView;

import java.util.Map;

public final class ChaPingAdBinder extends AdViewBinder {
	/**
	 * Set once the dialog has been shown, so later bindView calls on this binder never open a
	 * second dialog.
	 */
	private boolean dialogShown = false;
	public ChaPingAdBinder() {
	}

	public ChaPingAdBinder(ViewGroup group, Context context,
			AdListener errorCallback) {
		super(group, context, errorCallback);
	}

	@Override
	public final int getViewType(ADBean adBean) {
		// The same view type is returned for every bean.
		return 1;
	}

	@Override
	protected final View createView() {
		// Keeps the new view in adView as well, because reportShow attaches adView rather than the
		// view it was passed.
		this.adView = AdViewFactory.createChaPinView(context);
		return this.adView;
	}

	@Override
	public final void onShowSuccess(View view, ADBean adBean) {
		ChaPingADBean bean = (ChaPingADBean) adBean;
		Log.e("KuanyanSDK", "showAllPictrueSuccess ChaPingADBean.status="
				+ bean.status);
		// Only status "1" ads send a view count; other statuses just log.
		if ("1".equals(bean.status)) {
			AdLoader adLoader = new AdLoader((ADBean) null);
			UploadInfo info = UploadInfo.getInstance();
			// Any of the four keys that is absent from c2_url yields null, which string
			// concatenation writes as the text "null", so a c2_url with no uid sends "&uid=null".
			Map<String, String> map = AdUtils
					.parseUrlParams(bean.data.c2_url);
			String zoneid = map.get("zoneid");
			String plantype = map.get("plantype");
			String uid = map.get("uid");
			String adtplid = map.get("adtplid");
			Log.e("KuanyanSDK", "begin count view count" + bean.data.adsid
					+ "  " + info.key + "   " + info.packName + "  " + zoneid
					+ "  " + plantype + "  " + uid + "   " + adtplid);
			// The query is passed separately from the base URL; with adsid 7, zoneid 3 and
			// plantype cpv it starts "?adsid=7&appkey=..." and carries "&zoneid=3&plantype=cpv".
			adLoader.getWithCache(AdUrls.viewCountUrl, "?adsid=" + bean.data.adsid + "&appkey="
					+ info.key + "&packName=" + info.packName + "&zoneid="
					+ zoneid + "&plantype=" + plantype + "&uid=" + uid
					+ "&adtplid=" + adtplid);
		}
	}

	@Override
	protected final void reportShow(ViewGroup group, ADBean adBean) {
		ChaPingADBean bean = (ChaPingADBean) adBean;
        // The view goes into the group before the launch record, so a failure while recording does
        // not stop the ad from being attached.
        addAdView(adView, group);
		try {
			LogUtils.getNewInstance(AdActionDispatcher.class).dob(		"GuanggaoActivity1 --- url=" + bean.data.plantype);
			// Prefixing "" compares the text form of status. A status-1 ad is recorded only when
			// its plan type is "cpv", and it is recorded with no apk URL.
			if ("1".equals("" + bean.status)) {
				String plantype = bean.data.plantype;
				if ("cpv".equals(plantype)) {
					PageLaunchRecorder.recordLaunch(null, bean.data.planid,
							bean.data.url, bean.data.typeid);
				}
			} else if ("2".equals("" + bean.status)) {
				// Status-2 ads are always recorded, with their apk URL and "view" appended to the
				// plan id, so they are kept apart from status-1 records.
				PageLaunchRecorder.recordLaunch(bean.data.apkurl,
						bean.data.planid + "view", bean.data.url,
						bean.data.typeid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void bindView(View view, ADBean adBean) {
		final ChaPingGuangGaoLinearLayoutView _view = (ChaPingGuangGaoLinearLayoutView) view;
		final ChaPingADBean bean = (ChaPingADBean) adBean;
		try {
            // Key "0" is the entry ChaPingImageCallback writes. If it is still missing, the null
            // dereference drops into the outer catch and nothing further is bound.
            CachedImage image = imageCache.get("0");
            _view.setImageViewBitmap(image.bitmap, image.isGif, image.bytes, image.bounds);
			if (errorCallback != null
					&& errorCallback instanceof ChapinListener) {
				final ChapinListener chapinListener = (ChapinListener) errorCallback;
				final Dialog dialog = chapinListener.createDiaLog();
				// The dialog is used only when the callback is a ChapinListener that returns a
				// non-null dialog.
				if (dialog != null && !dialogShown) {
					dialogShown = true;

					// The view must lose its old parent before it can become the dialog's content;
					// Android throws if a view with a parent is added elsewhere.
					ViewUtils.removeSelfFromParent(_view);

					dialog.setContentView(_view);
					Display d = dialog.getWindow().getWindowManager()
							.getDefaultDisplay(); // 获取屏幕宽、高
					WindowManager.LayoutParams p = dialog.getWindow()
							.getAttributes(); // 获取对话框当前的参数值
					// Sizes come from the display, so on a 1080×1920 screen the dialog is 768 px
					// high and 864 px wide.
					p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
					p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

					dialog.getWindow().setAttributes(p);
					// Back and outside taps cannot dismiss it; the DialogHolder given to the view
					// below is the close path.
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);

					try {
						LogUtils.getNewInstance("chaping")
								.eob("开始弹出插屏广告，网络");
						dialog.show();
						// 成功弹出的回调

						if (chapinListener != null) {
							// onSuccess runs only after show() returns. If show throws, the catch
							// skips the callback, but the close listener is still set.
							chapinListener.onSuccess(_view);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					_view.setChapingDialogCloseListener(new DialogHolder(
							dialog));
				}
			}
			// Without enabled, the ad is shown but has no click handler.
			if (enabled) {
				_view.setOnClickListener(new ChaPingClickListener(this, bean));
			}
		} catch (Exception e) {

		}
	}

	@Override
    protected final void prepareBitmap(View view, ADBean adBean) {

    }
	@Override
    protected final void loadImage(View view, ADBean adBean) {
	    ChaPingGuangGaoLinearLayoutView _view = (ChaPingGuangGaoLinearLayoutView)view;

        // The image URL comes from the bean's data; the callback receives this binder and the view
        // so it can fill the shared cache.
        ImageLoader2.load(((ChaPingADBean)adBean).data.imageurl, new ChaPingImageCallback(this, _view));
    }

	/**
	 * Receives the loaded image and stores it for bindView instead of drawing it directly.
	 */
	static final class ChaPingImageCallback extends ResponseHandler {
		private ChaPingAdBinder owner;
		private ChaPingGuangGaoLinearLayoutView view;

		public ChaPingImageCallback(ChaPingAdBinder owner, ChaPingGuangGaoLinearLayoutView view) {
			this.owner = owner;
			this.view = view;
		}

		@Override
		public final void onBitmapLoaded(Bitmap bitmap, boolean isGif, byte[] data, Rect size) {
			super.onBitmapLoaded(bitmap, isGif, data, size);

			// Both references come from the constructor; if either is null, the image is only
			// logged and never cached.
			if (owner != null && view != null) {
			    CachedImage image = new CachedImage();
			    image.bytes = data;
			    image.isGif = isGif;
			    image.bitmap = bitmap;
			    image.bounds = size;
			    image.time = System.nanoTime();
			    // A later load replaces the single "0" entry, and time records when it was stored.
			    owner.imageCache.put("0", image);
                // loadedCount is incremented before the call, so the first load reports 1.
                owner.onAllImagesLoaded(++owner.loadedCount);
				LogUtils.getNewInstance("ChaPingBinderAdapter").dob(
						"开始更新" + view);
			} else {
				LogUtils.getNewInstance("ChaPingBinderAdapterloadSuccess").eob(
						"获取来自网络" + owner + "  " + view);
			}
		}
    }
}
