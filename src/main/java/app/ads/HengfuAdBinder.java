/*
 * Shows a banner image ad and reports its display. prepareBitmap first tries bytes stored on the
 * device for this page and ad slot; if found, it decodes them and posts HengfuLocalImageTask to
 * draw them. loadImage fetches from the network into imageCache key "0", which bindView later
 * draws. reportShow attaches the view and starts exposure tracking, whose cancel callback calls
 * reportAdEvent to record the launch. onShowSuccess sends the view count for status "1" ads.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.BitmapKeyBean;
import com.dorrodor.bean.UploadInfo;
import com.dorrodor.bean.YzmgImageBean;
import com.dorrodor.bean.YzmgPageBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.newthree.HengfuAdBeanNew;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.HengFuGuangGaoLinearLayoutView;

import java.util.Map;

public final class HengfuAdBinder extends AdViewBinder {
	public HengfuAdBinder() {
	}

	public HengfuAdBinder(ViewGroup group, Context context, AdListener errorCallback) {
		super(group, context, errorCallback);
	}

	@Override
	public final int getViewType(ADBean adBean) {
		return 1;
	}

	@Override
	protected final View createView() {
		// Built with the SDK's stored context rather than the binder's own context.
		return AdViewFactory.createHengFuView(SdkInit.getContext());
	}

	@Override
	public final void onShowSuccess(View view, ADBean adBean) {
		HengFuGuangGaoLinearLayoutView _view = (HengFuGuangGaoLinearLayoutView) view;
		HengfuAdBeanNew bean = (HengfuAdBeanNew) adBean;
		Log.e("HengfuBinderNewAdapter",
				"showAllPictrueSuccess HengfuAdBeanNew.status=" + bean.status);
		if ("1".equals(bean.status)) {
			AdLoader adLoader = new AdLoader((ADBean) null);
			UploadInfo info = UploadInfo.getInstance();
			Map<String, String> map = AdUtils.parseUrlParams(bean.data.c2_url);
			String zoneid = map.get("zoneid");
			String plantype = map.get("plantype");
			String uid = map.get("uid");
			String adtplid = map.get("adtplid");
			adLoader.getWithCache(AdUrls.viewCountUrl, "?adsid=" + bean.data.adsid + "&appkey="
					+ info.key + "&packName=" + info.packName + "&zoneid="
					+ zoneid + "&plantype=" + plantype + "&uid=" + uid
					+ "&adtplid=" + adtplid);
		}
		// As in the floating ad, success is reported only when a callback and a parent group both
		// exist.
		if (errorCallback != null && parentGroup != null) {
			errorCallback.onSuccess(_view);
		}
	}

	@Override
	protected final void reportShow(ViewGroup group, ADBean adBean) {
		final HengfuAdBeanNew bean = (HengfuAdBeanNew) adBean;
		addAdView(adView, group);
		// Unlike the other binders, the launch is not recorded here: HengfuSettleCallback calls
		// reportAdEvent when tracking reports onCancel.
		AdLoader2.getInstance().trackExposure(bean.id, bean.onlySymple, parentGroup, new HengfuSettleCallback(bean), errorCallback);
	}

	@Override
	public final void bindView(View view, ADBean adBean) {
		final HengFuGuangGaoLinearLayoutView _view = (HengFuGuangGaoLinearLayoutView) view;
		final HengfuAdBeanNew bean = (HengfuAdBeanNew) adBean;
		try {
		    // If key "0" has no entry yet, the exception is printed and no image or click handler
		    // is set.
		    CachedImage image = imageCache.get("0");
            _view.setImageViewBitmap(image.bitmap, image.isGif, image.bytes, image.bounds);
			_view.setOnClickListener(new HengfuAdClickListener(this, bean));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected final void prepareBitmap(View view, ADBean adBean) {
        HengFuGuangGaoLinearLayoutView _view = (HengFuGuangGaoLinearLayoutView)view;
        final HengfuAdBeanNew bean = (HengfuAdBeanNew)adBean;

        // The page is identified by activity name, fragment name and fragment index, and the page
        // store maps that to the numeric id used in the image keys.
        YzmgPageBean pageBean = new YzmgPageBean(bean.getAcName(), bean.getFragmentName(),
                bean.getFragmentIndex());
        long page_id = AdStorage.pageStore.getPageId(pageBean);

        YzmgImageBean imageBean = new YzmgImageBean();
        // The key below is always built with gif false; whether the stored bytes are a GIF is
        // found afterwards from the bytes themselves.
        boolean isGif = false;
        imageBean.setPage_id(page_id);
        imageBean.setIdIndex(bean.getAdIndex());
        imageBean.setAdType(bean.getType());
        imageBean.setOnlySimple(bean.getOnlySymple());
        imageBean.setImageType("0");
        // Image type "0" is used for both the location lookup and the read key, so the two must
        // match.
        String location = AdStorage.imageStore.getLocation(imageBean);
        BitmapKeyBean keyBean = new BitmapKeyBean();
        keyBean.setGif(isGif);
        keyBean.setAdType(bean.getType());
        keyBean.setLocation(location);
        keyBean.setImageType("0");
        keyBean.setIndex(bean.getAdIndex());
        keyBean.setPage_Id(String.valueOf(page_id));
        keyBean.setOnlySimple(bean.getOnlySymple());
        byte[] data = AdStorage.readBitmap(keyBean);

        // When nothing is stored, nothing is posted and the ad waits for the network path.
        if (data != null) {
            Bitmap bitmap = null;
            // Movie decoding succeeds for GIF data; for a GIF, only its size is read and bitmap
            // stays null, while other data is decoded to a bitmap and size stays null.
            if (Movie.decodeByteArray(data, 0, data.length) != null) {
                isGif = true;
            }
            Rect size = null;
            if (!isGif) {
                bitmap = AdUtils.decodeBitmap(data);
            } else {
                size = AdUtils.getImageSize(data);
            }
            // Drawing is posted to the SDK's UI handler rather than done on the calling thread.
            SdkInit.getUiHandle().post(new HengfuLocalImageTask(this, _view, bitmap, isGif, data, size, bean));
        }
    }

    @Override
    protected final void loadImage(View view, ADBean adBean) {
        HengFuGuangGaoLinearLayoutView _view = (HengFuGuangGaoLinearLayoutView)view;

        // The image URL comes from the bean's data.
        ImageLoader2.load(((HengfuAdBeanNew)adBean).data.imageurl, new HengfuImageCallback(this, _view));
    }

    /**
     * Same caching as the other callbacks: the image goes into imageCache under "0" and
     * loadedCount is incremented, but only when both owner and view are set.
     */
    final static class HengfuImageCallback extends ResponseHandler {
        private HengfuAdBinder owner;
        private HengFuGuangGaoLinearLayoutView view;

        public HengfuImageCallback(HengfuAdBinder owner, HengFuGuangGaoLinearLayoutView view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, boolean isGif, byte[] data, Rect size) {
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
                LogUtils.getNewInstance("HengfuBinderNewAdapter").eob("获取来自网络");
            } else {
                LogUtils.getNewInstance("HengfuBinderNewAdapterloadSuccess").eob("获取来自网络" + owner + "  " + view);
            }
        }
    }

    /**
     * Records a launch by status: "cpv" plans for status "1" with no apk URL, and status "2" with
     * the apk URL and planid+"view". Any exception is printed and swallowed.
     */
    public static void reportAdEvent(HengfuAdBeanNew bean) {
        try {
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
    }

}
