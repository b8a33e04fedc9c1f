/*
 * Shows a floating image ad as a 60 dp overlay window on the right edge and reports its display.
 * The view is kept in AdLoader2 and reused across binders. loadImage fetches the picture into
 * imageCache key "0" via FloatImageCallback, and bindView draws it, sets the click handler and
 * adds the view to the window manager. onShowSuccess sends a view count for status "1" ads and
 * notifies the callback. reportShow records the launch and asks AdLoader2 to track exposure.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.UploadInfo;
import com.dorrodor.newthree.FloatAdBeanNew;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.FloatGuangGaoLinearLayoutView;

import java.util.Map;

public final class FloatAdBinder extends AdViewBinder {
	/**
	 * Taken from the context in bindView and used only to add the overlay.
	 */
	private WindowManager windowManager;

	public FloatAdBinder() {
	}

	public FloatAdBinder(ViewGroup group, Context context,
			AdListener errorCallback) {
		super(group, context, errorCallback);
	}

	@Override
	public final int getViewType(ADBean adBean) {
		return 1;
	}

	@Override
	protected final View createView() {
		// Reusing the stored view keeps a single floating view; a new one is created and stored
		// only when none exists.
		FloatGuangGaoLinearLayoutView floatView = AdLoader2.getFloatView();
		if (floatView == null) {
			floatView = AdViewFactory.createFloatView(context);
			AdLoader2.setFloatView(floatView);
		}
		return floatView;
	}

	@Override
	public final void onShowSuccess(View view, ADBean adBean) {
		FloatGuangGaoLinearLayoutView _view = (FloatGuangGaoLinearLayoutView) view;
		FloatAdBeanNew bean = (FloatAdBeanNew) adBean;
		Log.e("HengfuBinderNewAdapter", "showAllPictrueSuccess FloatAdBeanNew.status="
				+ bean.status);
		if ("1".equals(bean.status)) {
			AdLoader adLoader = new AdLoader((ADBean) null);
			UploadInfo info = UploadInfo.getInstance();
			Map<String, String> map = AdUtils
					.parseUrlParams(bean.data.c2_url);
			String zoneid = map.get("zoneid");
			String plantype = map.get("plantype");
			String uid = map.get("uid");
			String adtplid = map.get("adtplid");

			adLoader.getWithCache(AdUrls.viewCountUrl, "?adsid=" + bean.data.adsid + "&appkey="
					+ info.key + "&packName=" + info.packName + "&zoneid="
					+ zoneid + "&plantype=" + plantype + "&uid=" + uid
					+ "&adtplid=" + adtplid);

		}
		// The success callback needs both a callback and a parent group; without a group, the view
		// count is sent but nobody is told.
		if (errorCallback != null && parentGroup != null) {
			errorCallback.onSuccess(_view);
		}
	}

	@Override
	protected final void reportShow(ViewGroup group, ADBean adBean) {
		FloatAdBeanNew bean = (FloatAdBeanNew) adBean;
		try {
			// Same status rules as the other binders: "cpv" plans for status "1", every status "2"
			// ad with its apk URL.
			if ("1".equals("" + bean.status)) {
				String plantype = bean.data.plantype;
				if ("cpv".equals(plantype)) {
					PageLaunchRecorder.recordLaunch(null, bean.data.planid,
							bean.data.url, bean.data.typeid);
				}
			} else if ("2".equals("" + bean.status)) {
				PageLaunchRecorder.recordLaunch(bean.data.apkurl,
						bean.data.planid + "view", bean.data.url,
						bean.data.typeid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exposure is tracked on adView cast to ViewGroup, with a no-op result listener, so
		// nothing happens when tracking reports back.
		AdLoader2.getInstance().trackExposure(bean.id, bean.onlySymple, (ViewGroup) adView, new EmptyAdCallback(), errorCallback);
	}

	@Override
	public final void bindView(View view, ADBean adBean) {
		FloatGuangGaoLinearLayoutView _view = (FloatGuangGaoLinearLayoutView) view;
		final FloatAdBeanNew bean = (FloatAdBeanNew) adBean;
		try {
	         // Reads the image stored by FloatImageCallback; if it is absent, the exception is
	         // caught below and the overlay is not added.
	         CachedImage image = imageCache.get("0");
	            _view.setImageViewBitmap(image.bitmap, image.isGif, image.bytes, image.bounds);

			// The click handler is set before the window is added, so the overlay is clickable as
			// soon as it appears.
			_view.setOnClickListener(new FloatClickListener(this, bean));
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);

			// Overlay windows need the overlay permission. Without it addView throws, and the
			// catch below only prints the trace. Android 8 and later refuse TYPE_PHONE.
			WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
			// 设置window type
			wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_PHONE;
			// 设置图片格式，效果为背景透明
			wmParams.format = PixelFormat.RGBA_8888;
			// With right and center-vertical gravity, x and y are offsets from that anchor, so
			// zeros pin the ad to the middle of the right edge.
			wmParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			// 设置Window flag
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			// 设置悬浮窗口长宽数据
			wmParams.width = AdUtils.dipToPx(
					context, 60.0F);
			wmParams.height = AdUtils.dipToPx(context,
					60.0F);
			wmParams.x = 0;
			wmParams.y = 0;
			// 显示悬浮窗口
			if (adView.getParent() == null) {
				windowManager.addView(adView, wmParams);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same caching as the interstitial callback: the image goes into imageCache under "0" and
	 * loadedCount is incremented.
	 */
	static final class FloatImageCallback extends ResponseHandler {
		private FloatAdBinder owner;
		private FloatGuangGaoLinearLayoutView view;

		public FloatImageCallback(FloatAdBinder owner,
                                  FloatGuangGaoLinearLayoutView view) {
			this.owner = owner;
			this.view = view;
		}

		@Override
		public final void onBitmapLoaded(Bitmap bitmap, boolean isGif, byte[] data,
				Rect size) {
			super.onBitmapLoaded(bitmap, isGif, data, size);
			if (owner != null && view != null) {
			    CachedImage image = new CachedImage();
                image.bytes = data;
                image.isGif = isGif;
                image.bitmap = bitmap;
                image.bounds = size;
                image.time = System.nanoTime();
                owner.imageCache.put("0", image);
                owner.onAllImagesLoaded(++owner.loadedCount);
				LogUtils.getNewInstance("HengfuBinderNewAdapter").eob(
						"获取来自网络");
			} else {
				LogUtils.getNewInstance("HengfuBinderNewAdapterloadSuccess")
						.eob("获取来自网络" + owner + "  " + view);
			}
		}
	}

	@Override
    protected final void prepareBitmap(View view, ADBean adBean) {

    }

	@Override
    protected final void loadImage(View view, ADBean adBean) {
	    FloatGuangGaoLinearLayoutView _view = (FloatGuangGaoLinearLayoutView) view;

        // The image URL comes from the bean's data.
        ImageLoader2.load(((FloatAdBeanNew)adBean).data.imageurl, new FloatImageCallback(this, _view));
    }
}
