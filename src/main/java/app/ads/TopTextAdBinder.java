/*
 * Binds top-text ads, reported as type 3, to a TopTextLinearLayoutView that holds a title and
 * three images: left under "0", content under "1" and right under "2". In the network path,
 * preloadImages downloads the three images, and each TopTextImageCallback caches its result in
 * imageCache and advances loadedCount; bindContent then applies whichever entries are present. In
 * the local path, loadImages reads the three stored images and posts a TopTextUiUpdater to the UI
 * handler. attachView adds the view and registers exposure tracking with AdQueue, whose
 * TopTextCallback calls reportStatus on cancel. reportView sends a show report when the status is
 * "1".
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
import com.dorrodor.newthree.TopTextBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.TopTextLinearLayoutView;

import java.util.Map;

public final class TopTextAdBinder extends AdViewBinder {

    public TopTextAdBinder(ViewGroup viewGroup, Context context, AdListener adListener) {
        super(viewGroup, context, adListener);
    }

    @Override
    public final int getType(ADBean ad) {
        // Always returns 3, whatever ad is passed.
        return 3;
    }

    @Override
    protected final View createView() {
        return AdViewFactory.createTopTextView(context);
    }

    /**
     * Caches one downloaded image under its tag, "0", "1" or "2", then reports the raised
     * loadedCount to onAllImagesLoaded. Any other tag is only logged.
     */
    static final class TopTextImageCallback extends ResponseHandler {
        private TopTextAdBinder adapter;
        private TopTextLinearLayoutView view;
        private String tag;

        public TopTextImageCallback(TopTextAdBinder topTextAdBinder, TopTextLinearLayoutView topTextView, String key) {
            adapter = topTextAdBinder;
            view = topTextView;
            tag = key;
        }

        @Override
        public final void onFailure(int statusCode, String message, Exception e) {
            // A failure only goes to the superclass, so the image is not cached and loadedCount
            // does not advance for it.
            super.onFailure(statusCode, message, e);
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, boolean isGif, byte[] bytes, Rect bounds) {
            super.onBitmapLoaded(bitmap, isGif, bytes, bounds);

            // This early return also skips the final log line, so a load with a missing adapter or
            // view logs only the message above.
            if (adapter == null || view == null) {
                LogUtils.getNewInstance(
                        "TopTextBinderAdapterloadSuccess").eob(
                        "获取来自网络" + adapter + "  " + view);
                return;
            }

            if ("0".equals(tag)) {
                CachedImage ci = new CachedImage();
                ci.bytes = bytes;
                ci.isGif = isGif;
                ci.bitmap = bitmap;
                ci.bounds = bounds;
                ci.time = System.nanoTime();
                adapter.imageCache.put("0", ci);
                // With all three downloads succeeding, the counts passed are 1, 2 and 3, in order
                // of completion.
                adapter.onAllImagesLoaded(++adapter.loadedCount);
            } else if ("1".equals(tag)) {
                CachedImage ci = new CachedImage();
                ci.bytes = bytes;
                ci.isGif = isGif;
                ci.bitmap = bitmap;
                ci.bounds = bounds;
                ci.time = System.nanoTime();
                adapter.imageCache.put("1", ci);
                adapter.onAllImagesLoaded(++adapter.loadedCount);
            } else if ("2".equals(tag)) {
                CachedImage ci = new CachedImage();
                ci.bytes = bytes;
                ci.isGif = isGif;
                ci.bitmap = bitmap;
                ci.bounds = bounds;
                ci.time = System.nanoTime();
                adapter.imageCache.put("2", ci);
                adapter.onAllImagesLoaded(++adapter.loadedCount);
            }
            LogUtils.getNewInstance(
                    "TopTextBinderAdapter").eob(
                    "获取来自网络");
        }
    }

    /**
     * Records a launch that depends on the status. Status "1" records only when plantype is "cpv",
     * and passes no apk url. Status "2" always records, and passes apkurl with "view" appended to
     * planid; for example, planid 42 becomes "42view". Any other status records nothing. status +
     * "" compares the text form, so a numeric or a string status both match. An exception, such as
     * from a null bean or null data, is printed and swallowed.
     */
    public static void reportStatus(TopTextBean bean) {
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
    public final void reportView(View v, ADBean ad) {
        TopTextLinearLayoutView toptext = (TopTextLinearLayoutView) v;
        TopTextBean tbean = (TopTextBean) ad;
        // String.equals is used against the object itself, so the report is sent only when status
        // is a String equal to "1".
        if ("1".equals(tbean.status)) {
            AdLoader loader = new AdLoader((ADBean) null);
            UploadInfo info = UploadInfo.getInstance();
            Map<String, String> map = AdUtils.parseUrlParams(tbean.data.c2_url);
            String zoneid = map.get("zoneid");
            String plantype = map.get("plantype");
            String uid = map.get("uid");
            String adtplid = map.get("adtplid");
            // Unencoded concatenation, so missing keys appear as "null".
            String params = "?adsid=" + tbean.data.adsid
                    + "&appkey="
                    + info.key
                    + "&packName=" + info.packName
                    + "&zoneid="
                    + zoneid
                    + "&plantype="
                    + plantype
                    + "&uid="
                    + uid
                    + "&adtplid="
                    + adtplid
                    + "";
            // The same show-report endpoint that PictureTextAdBinder uses.
            loader.getWithCache(AdUrls.showReportUrl, params);
        }
        // Here onSuccess runs only when both errorCallback and parentGroup are set.
        if (errorCallback != null && parentGroup != null) {
            errorCallback.onSuccess(toptext);
        }

    }


    @Override
    protected final void attachView(ViewGroup group, ADBean ad) {
        TopTextBean tbean = (TopTextBean) ad;
        addAdView(adView, group);
        // The exposure tracking is keyed by the bean's id and onlySymple. Its TopTextCallback
        // calls reportStatus for this bean when cancelled.
        AdQueue.getInstance().trackExposure(tbean.id, tbean.onlySymple, parentGroup, new TopTextCallback(tbean), errorCallback);
    }

    @Override
    public final void bindContent(View view, ADBean ad) {
        TopTextLinearLayoutView toptext = (TopTextLinearLayoutView) view;
        TopTextBean tbean = (TopTextBean) ad;
        // Each image is optional: a missing cache entry, or a setter that throws, skips only that
        // image, so the title and click listener are still set.
        CachedImage leftPic = null, contentPic = null, rightPic = null;
        try {
            // 读取数据
            leftPic = imageCache.get("0");
            if (leftPic != null) {
                try {
                    toptext.setLeftImgBitmap(leftPic.bitmap, leftPic.isGif, leftPic.bytes, leftPic.bounds);
                } catch (Exception e) {
                }

            }

            contentPic = imageCache.get("1");

            if (contentPic != null) {
                try {
                    toptext.setContentImgBitmap(contentPic.bitmap, contentPic.isGif, contentPic.bytes, contentPic.bounds);
                } catch (Exception e) {
                }
            }
            rightPic = imageCache.get("2");

            if (rightPic != null) {
                try {
                    toptext.setRightImgBitmap(rightPic.bitmap, rightPic.isGif, rightPic.bytes, rightPic.bounds);
                } catch (Exception e) {
                }
            }
            // The outer catch covers the title and listener steps, and prints any failure from
            // them.
            toptext.setTitleString(tbean.data.headline);


            if (enabled) {
                // Clicks are wired only when enabled is set.
                toptext.setOnClickListener(new TopTextBinderClickListener(this, tbean));
            }

            LogUtils.getNewInstance("TopTextBinderAdapter").eob("加载上文下图成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void loadImages(View view, ADBean ad) {
        Bitmap leftImage = null, contentImage = null, rightImage = null;
        boolean leftGif = false, contentGif = false, rightGif = false;
        byte[] leftByteArray = null, contentByteArray = null, rightByteArray = null;
        Rect leftRect = null, contentRect = null, rightRect = null;

        TopTextLinearLayoutView toptext = (TopTextLinearLayoutView) view;
        TopTextBean tbean = (TopTextBean) ad;
        // 读取数据
        YzmgPageBean bean = new YzmgPageBean(tbean.getAcName(), tbean.getFragmentName(), tbean.getFragmentIndex());
        long id = imageStore.pageDao.getPageId(bean);
        YzmgImageBean imageBean = new YzmgImageBean();
        imageBean.setPage_id(id);
        imageBean.setIdIndex(tbean.getAdIndex());
        imageBean.setAdType(tbean.getType());

        // The same imageBean is queried three times. Only the image type changes between lookups:
        // "0" for left, "1" for content, then "2" for right.
        imageBean.setImageType("0");
        imageBean.setOnlySimple(tbean.getOnlySymple());
        String locationForLeft = imageStore.imageDao.getLocation(imageBean);
        LogUtils.getNewInstance(this).dob("locationForCenter:" + locationForLeft);

        imageBean.setImageType("1");
        String locationForContent = imageStore.imageDao.getLocation(imageBean);
        LogUtils.getNewInstance(this).dob("locationForHead:" + locationForContent);


        imageBean.setImageType("2");
        String locationForRight = imageStore.imageDao.getLocation(imageBean);
        LogUtils.getNewInstance(this).dob("locationForThree:" + locationForRight);

        // One BitmapKeyBean serves all three reads. Index, page id and onlySimple are set before
        // the first read and kept, and only the location and image type change afterwards.
        BitmapKeyBean bmp = new BitmapKeyBean();
        bmp.setGif(false);
        bmp.setAdType(tbean.getType());

        bmp.setLocation(locationForLeft);
        bmp.setImageType("0");
        bmp.setIndex(tbean.getAdIndex());
        bmp.setPage_Id(String.valueOf(id));
        bmp.setOnlySimple(tbean.getOnlySymple());
        leftByteArray = imageStore.readImage(bmp);// 读出byte数组
        // A non-null Movie marks the bytes as a GIF. Null bytes from readImage make length throw,
        // and nothing here catches it, so no update is posted.
        if (Movie.decodeByteArray(leftByteArray, 0, leftByteArray.length) != null) {
            leftGif = true;
        }
        if (!leftGif) {
            leftImage = AdUtils.decodeBitmap(leftByteArray);

        } else {
            // For a GIF the bitmap stays null, and its bounds come from getImageSize instead.
            leftRect = AdUtils.getImageSize(leftByteArray);
        }

        bmp.setLocation(locationForContent);
        bmp.setImageType("1");
        contentByteArray = imageStore.readImage(bmp);// 读出byte数组
        if (Movie.decodeByteArray(contentByteArray, 0, contentByteArray.length) != null) {
            contentGif = true;
        }
        if (!contentGif) {
            contentImage = AdUtils.decodeBitmap(contentByteArray);

        } else {
            contentRect = AdUtils.getImageSize(contentByteArray);
        }

        bmp.setLocation(locationForRight);
        bmp.setImageType("2");
        rightByteArray = imageStore.readImage(bmp);// 读出byte数组
        if (Movie.decodeByteArray(rightByteArray, 0, rightByteArray.length) != null) {
            rightGif = true;
        }
        if (!rightGif) {
            rightImage = AdUtils.decodeBitmap(rightByteArray);

        } else {
            rightRect = AdUtils.getImageSize(rightByteArray);
        }

        // Reading and decoding run on the calling thread. The view update is posted to the SDK's
        // UI handler so that it runs on the main thread.
        SdkInit.getUiHandle().post(new TopTextUiUpdater(this, toptext, tbean, leftImage, leftGif, leftByteArray, leftRect, contentImage,
                contentGif, contentByteArray, contentRect, rightImage, rightGif, rightByteArray, rightRect));
    }

    @Override
    protected final void preloadImages(View view, ADBean ad) {
        TopTextLinearLayoutView toptext = (TopTextLinearLayoutView) view;
        TopTextBean tbean = (TopTextBean) ad;
        // The tags map imageurl to the left slot ("0"), imageurl1 to the content slot ("1") and
        // imageurl2 to the right slot ("2"), matching the keys bindContent reads.
        ImageLoader2.load(tbean.data.imageurl, new TopTextImageCallback(this, toptext, "0"));
        ImageLoader2.load(tbean.data.imageurl1, new TopTextImageCallback(this, toptext, "1"));
        ImageLoader2.load(tbean.data.imageurl2, new TopTextImageCallback(this, toptext, "2"));
    }


}
