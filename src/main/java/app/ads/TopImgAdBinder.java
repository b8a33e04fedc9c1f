/*
 * Binds the top-image ad, which shows one image or a left and right pair, to a
 * TopImgLinearLayoutView for the AdViewBinder base. Images arrive by two paths. loadImages
 * downloads them through ImageLoadCallback, which stores them in imageCache under "0" for left and
 * "1" for right, and bindTitles applies them from there. prepareImages reads both from the disk
 * cache and posts a TopImgLoadRunnable to the UI handler. Both paths attach click listeners that
 * send a ClickAdParamsBean to guanggaoClick. reportImpression records views through
 * PageLaunchRecorder and is reached from the TopImgAdCallback that loadAd gives to AdLoader2.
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
import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.TopImgLinearLayoutView;

import java.util.Map;

public final class TopImgAdBinder extends AdViewBinder {

    public TopImgAdBinder(ViewGroup parentGroup, Context context, AdListener errorCallback) {
        super(parentGroup, context, errorCallback);
    }

    /**
     * Status is compared in its text form. Under "1" only cpv plans are recorded, with no apk url.
     * Under "2" each slot present is recorded with its apk url and an id ending in view, e.g. plan
     * id 42 gives "42view". The data1 record reuses data's plan id and plantype and pairs them
     * with bean.type. Any exception, such as a null data, is printed and ends the recording.
     */
    public static void reportImpression(final TopImgBean bean) {
        try {
            if ("1".equals("" + bean.status)) {
                if ("cpv".equals(bean.data.plantype)) {
                    PageLaunchRecorder.recordLaunch(null, bean.data.planid, bean.data.url, bean.data.typeid);
                }
                if (bean.data1 != null && "cpv".equals(bean.data.plantype)) {
                    PageLaunchRecorder.recordLaunch(null, bean.data.planid, bean.data1.url, bean.type);
                }
            } else if ("2".equals("" + bean.status)) {
                if (bean.data != null) {
                    PageLaunchRecorder.recordLaunch(bean.data.apkurl, bean.data.planid + "view", bean.data.url, bean.data.typeid);
                }
                if (bean.data1 != null) {
                    PageLaunchRecorder.recordLaunch(bean.data1.apkurl, bean.data.planid + "view", bean.data1.url, bean.type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 is the single-image layout and 2 the pair, chosen only by whether data1 is null; once
     * fillView sets data1, the same bean reports 2.
     */
    @Override
    public final int getItemViewType(ADBean bean) {
        TopImgBean topImgBean = (TopImgBean) bean;
        return null == topImgBean.data1 ? 1 : 2;
    }

    @Override
    protected final View createView() {
        return AdViewFactory.createTopImgView(context);
    }

    @Override
    public final void fillView(View contentView, ADBean bean) {
        TopImgLinearLayoutView topImgLinearLayoutView = (TopImgLinearLayoutView) contentView;
        TopImgBean topImgBean = (TopImgBean) bean;
        // The report block runs only when status equals the string "1"; status is compared here
        // without being converted to text.
        if ("1".equals(topImgBean.status)) {
            AdLoader adLoader = new AdLoader(null);
            UploadInfo uploadInfo = UploadInfo.getInstance();
            // The report query takes zoneid, plantype, uid and adtplid from the slot's c2_url. A
            // key missing from the returned map is joined in as the text null, e.g. &uid=null.
            Map<String, String> params = AdUtils.parseUrlParams(topImgBean.data.c2_url);
            String zoneidLeft = params.get("zoneid");
            String plantypeLeft = params.get("plantype");
            String uid = params.get("uid");
            String adtplid = params.get("adtplid");
            adLoader.getWithCache(AdUrls.AD_REPORT, "?adsid=" + topImgBean.data.adsid + "&appkey=" + uploadInfo.key + "&packName=" + uploadInfo.packName + "&zoneid=" + zoneidLeft + "&plantype=" + plantypeLeft + "&uid=" + uid + "&adtplid=" + adtplid);
            // The right slot is reported only when data1 exists and data.c2_url is non-null, while
            // its params are read from data1.c2_url.
            if (null != topImgBean.data1 && null != topImgBean.data.c2_url) {
                Map<String, String> paramsRight = AdUtils.parseUrlParams(topImgBean.data1.c2_url);
                String zoneidright = paramsRight.get("zoneid");
                String plantyperight = paramsRight.get("plantype");
                String uidright = paramsRight.get("uid");
                String adtplidright = paramsRight.get("adtplid");
                adLoader.getWithCache(AdUrls.AD_REPORT, "?adsid=" + topImgBean.data1.adsid + "&appkey=" + uploadInfo.key + "&packName=" + uploadInfo.packName + "&zoneid=" + zoneidright + "&plantype=" + plantyperight + "&uid=" + uidright + "&adtplid=" + adtplidright);
            } else {
                // Otherwise data1 is replaced by a new DataBean that gets only data's url, apkurl
                // and c2_url, so after this data1 is not null and the bean takes the two-slot
                // listener path. Its headline, imageurl, planid and typeid stay as a new DataBean
                // has them.
                topImgBean.data1 = new TopImgBean.DataBean();
                topImgBean.data1.url = topImgBean.data.url;
                topImgBean.data1.apkurl = topImgBean.data.apkurl;
                topImgBean.data1.c2_url = topImgBean.data.c2_url;
            }
        }
        // onSuccess runs whatever the status, but only while both the callback and the parent
        // group are set.
        if (null != errorCallback && null != parentGroup) {
            errorCallback.onSuccess(topImgLinearLayoutView);
        }
    }

    @Override
    protected final void loadAd(final ViewGroup group, final ADBean bean) {
        final TopImgBean topImgBean = (TopImgBean) bean;
        // The ad view is added to the group before AdLoader2 starts loading with the bean's id and
        // onlySymple flag.
        addAdView(adView, group);
        AdLoader2.getInstance().load(topImgBean.id, topImgBean.onlySymple, parentGroup, new TopImgAdCallback(topImgBean), errorCallback);
    }

    @Override
    public final void bindTitles(final View contentView, final ADBean bean) {

        TopImgLinearLayoutView topImgLinearLayoutView = (TopImgLinearLayoutView) contentView;
        TopImgBean topImgBean = (TopImgBean) bean;
        // The catch below is empty, so a null data or a failed cast silently skips every later
        // step.
        try {
            topImgLinearLayoutView.setLeftTitleString(topImgBean.data.headline);
            if (null != topImgBean.data1 && null != topImgBean.data1.headline) {
                topImgLinearLayoutView.setRightTitleString(topImgBean.data1.headline);
            }
            // Keys "0" and "1" are filled by ImageLoadCallback; a slot whose image has not arrived
            // yet is left as it is.
            CachedImage cachedImageLeft = imageCache.get("0");
            CachedImage cachedImageRight = imageCache.get("1");
            if (null != cachedImageLeft) {
                topImgLinearLayoutView.setLeftImgBitmap(cachedImageLeft.bitmap, cachedImageLeft.isGif, cachedImageLeft.bytes, cachedImageLeft.bounds);
            }
            if (null != cachedImageRight) {
                topImgLinearLayoutView.setRightImgBitmap(cachedImageRight.bitmap, cachedImageRight.isGif, cachedImageRight.bytes, cachedImageRight.bounds);
            }
            // Listeners are attached only while enabled. A single image takes one listener on the
            // whole view. A pair puts one on each image's parent, which is cast to ViewGroup.
            if (enabled) {
                if (null == topImgBean.data1) {
                    topImgLinearLayoutView.setOnClickListener(new BinderSingleClickListener(this, topImgBean));
                } else {
                    ViewGroup leftSlot = (ViewGroup) topImgLinearLayoutView.leftImgView.getParent();
                    leftSlot.setOnClickListener(new BinderLeftClickListener(this, topImgBean));
                    ViewGroup rightSlot = (ViewGroup) topImgLinearLayoutView.rightImgView.getParent();
                    rightSlot.setOnClickListener(new BinderRightClickListener(this, topImgBean));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected final void prepareImages(View contentView, ADBean bean) {
        final TopImgLinearLayoutView topImgLinearLayoutView = (TopImgLinearLayoutView) contentView;
        final TopImgBean topImgBean = (TopImgBean) bean;

        // The page is identified by activity name, fragment name and fragment index; its id keys
        // both location lookups and the disk key.
        YzmgPageBean pageBean = new YzmgPageBean(topImgBean.getAcName(), topImgBean.getFragmentName(), topImgBean.getFragmentIndex());

        long page_id = cacheManagerRef.pageIdProvider.getPageId(pageBean);
        YzmgImageBean imageBean = new YzmgImageBean();
        imageBean.setPage_id(page_id);
        imageBean.setIdIndex(topImgBean.getAdIndex());
        imageBean.setAdType(topImgBean.getType());
        imageBean.setImageType("0");
        imageBean.setOnlySimple(topImgBean.getOnlySymple());
        String locationForLeftImage = cacheManagerRef.locationProvider.getLocation(imageBean);
        LogUtils.getNewInstance(this).dob("locationForCenter:" + locationForLeftImage);
        // The same bean is reused, so the type must change before the second lookup: "0" gives the
        // left location and "1" the right.
        imageBean.setImageType("1");
        String locationForRightImage = cacheManagerRef.locationProvider.getLocation(imageBean);
        LogUtils.getNewInstance(this).dob("locationForHead:" + locationForRightImage);

        BitmapKeyBean keyBean = new BitmapKeyBean();
        // The key's gif flag is set false before reading; whether each image is a GIF is decided
        // afterwards from its bytes.
        keyBean.setGif(false);
        keyBean.setAdType(topImgBean.getType());
        keyBean.setLocation(locationForLeftImage);
        keyBean.setImageType("0");
        keyBean.setIndex(topImgBean.getAdIndex());
        keyBean.setPage_Id(String.valueOf(page_id));
        keyBean.setOnlySimple(topImgBean.getOnlySymple());

        Bitmap bitmapFromDiskLeft, bitmapFromDiskRight;
        Rect rSizeLeft, rSizeRight;
        boolean isGifLeft, isGifRight;
        // 读取左边图片
        byte[] dataLeft = cacheManagerRef.loadBytes(keyBean);
        // loadBytes must not return null, because dataLeft.length is read directly. A GIF keeps
        // only its bytes and size. A still image keeps a decoded bitmap with null bounds.
        Movie movieLeft = Movie.decodeByteArray(dataLeft, 0, dataLeft.length);
        // A non-null Movie from decodeByteArray marks the bytes as a GIF; null means they are
        // decoded as a still bitmap.
        if (movieLeft == null) {

            isGifLeft = false;
        } else {//gif
            isGifLeft = true;
        }
        if (!isGifLeft) {
            bitmapFromDiskLeft = AdUtils.decodeBitmap(dataLeft);
            rSizeLeft = null;

        } else {
            rSizeLeft = AdUtils.getImageSize(dataLeft);
            bitmapFromDiskLeft = null;
        }

        //读取右边图片
        keyBean.setLocation(locationForRightImage);
        // Location and image type change together on the reused key so the second read targets the
        // right image; the other fields stay as set for the left.
        keyBean.setImageType("1");
        byte[] dataRight = cacheManagerRef.loadBytes(keyBean);
        Movie movieRight = Movie.decodeByteArray(dataRight, 0, dataRight.length);
        if (movieRight == null) {
            isGifRight = false;
        } else {//gif
            isGifRight = true;
        }
        if (!isGifRight) {
            bitmapFromDiskRight = AdUtils.decodeBitmap(dataRight);
            rSizeRight = null;
        } else {
            rSizeRight = AdUtils.getImageSize(dataRight);
            bitmapFromDiskRight = null;
        }
        // All view work goes to the UI handler in one runnable carrying both images' bitmaps, GIF
        // flags, bytes and sizes.
        SdkInit.getUiHandle().post(new TopImgLoadRunnable(this, topImgLinearLayoutView, topImgBean,
                bitmapFromDiskLeft, isGifLeft, dataLeft, rSizeLeft,
                bitmapFromDiskRight, isGifRight, dataRight, rSizeRight));
    }

    @Override
    protected final void loadImages(final View contentView, final ADBean bean) {
        final TopImgLinearLayoutView topImgLinearLayoutView = (TopImgLinearLayoutView) contentView;
        final TopImgBean topImgBean = (TopImgBean) bean;

        topImgLinearLayoutView.setLeftTitleString(topImgBean.data.headline);
        // The right image is requested only when data1 has a headline, and it is requested before
        // the left one.
        if (null != topImgBean.data1 && null != topImgBean.data1.headline) {

            ImageLoader2.load(topImgBean.data1.imageurl, new ImageLoadCallback(this, topImgLinearLayoutView, "1"));
        }
        ImageLoader2.load(topImgBean.data.imageurl, new ImageLoadCallback(this, topImgLinearLayoutView, "0"));
    }


    /**
     * Receives a downloaded image and stores it in the binder's imageCache under its tag, "0" for
     * left or "1" for right, where bindTitles reads it.
     */
    static final class ImageLoadCallback extends ResponseHandler {


        private TopImgAdBinder binder;
        private TopImgLinearLayoutView view;
        private String tag;

        public ImageLoadCallback(TopImgAdBinder binder, TopImgLinearLayoutView view, String tag) {
            this.binder = binder;
            this.view = view;
            this.tag = tag;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, boolean gif, byte[] bytes, Rect rect) {
            super.onBitmapLoaded(bitmap, gif, bytes, rect);
            // With binder or view null nothing is stored and only the second log line runs, naming
            // both references.
            if (null != binder && null != view) {

                if ("0".equals(tag)) {

                    CachedImage cacheImage = new CachedImage();
                    cacheImage.bytes = bytes;
                    cacheImage.isGif = gif;
                    cacheImage.bitmap = bitmap;
                    cacheImage.bounds = rect;
                    cacheImage.time = System.nanoTime();
                    binder.imageCache.put("0", cacheImage);
                    // Each stored image increments the shared loadedCount and passes the new value
                    // to onAllImagesLoaded, so a pair reaches 2 after both arrive; a tag other
                    // than "0" or "1" stores nothing.
                    binder.onAllImagesLoaded(++binder.loadedCount);
                }
                if ("1".equals(tag)) {
                    CachedImage cacheImage = new CachedImage();
                    cacheImage.bytes = bytes;
                    cacheImage.isGif = gif;
                    cacheImage.bitmap = bitmap;
                    cacheImage.bounds = rect;
                    cacheImage.time = System.nanoTime();
                    binder.imageCache.put("1", cacheImage);
                    binder.onAllImagesLoaded(++binder.loadedCount);
                }

                LogUtils.getNewInstance("TopTuBinderAdapter").eob("获取来自网络");
            } else {
                LogUtils.getNewInstance("TopTuBinderAdapterloadSuccess").eob("获取来自网络" + binder + "  " + view);
            }
        }
    }
}
