/*
 * Binds picture-text ads, reported as type 2, to a PictrueTextADLinearLayoutView that holds a
 * title, a description, a centre image and a head image. Images reach the view in one of two ways.
 * In the network path, preloadImages downloads both images, and each ImageLoadCallback stores its
 * result in imageCache under "0" (centre) or "1" (head) and advances loadedCount; bindContent then
 * reads those two entries. In the local path, loadImages reads both images from imageStore and
 * posts a PictureTextUiUpdater to the UI handler. reportView sends a show report whose query
 * string is built from the ad's c2_url parameters.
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
import com.dorrodor.newthree.PingxiaoTuwenBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.PictrueTextADLinearLayoutView;

import java.util.Map;

public final class PictureTextAdBinder extends AdViewBinder {


    public PictureTextAdBinder(ViewGroup group, Context context, AdListener listener) {
        super(group, context, listener);
    }

    public PictureTextAdBinder() {
        super();
    }

    @Override
    public final int getType(ADBean ad) {
        // Always returns 2, whatever ad is passed.
        return 2;
    }

    @Override
    protected final View createView() {
        // attachView adds adView, so this assignment is what makes the newly created view the one
        // that gets attached.
        adView = AdViewFactory.createPictureTextView(context);
        return adView;
    }

    @Override
    public final void reportView(View v, ADBean ad) {
        PictrueTextADLinearLayoutView picture = (PictrueTextADLinearLayoutView) v;
        PingxiaoTuwenBean pbean = (PingxiaoTuwenBean) ad;
        // The loader is created without an ad and is used here only to send the report request.
        AdLoader loader = new AdLoader((ADBean) null);
        UploadInfo info = UploadInfo.getInstance();
        // Only the zoneid, plantype, uid and adtplid values of c2_url are forwarded.
        Map<String, String> map = AdUtils.parseUrlParams(pbean.data.c2_url);
        String zoneid = map.get("zoneid");
        String plantype = map.get("plantype");
        String uid = map.get("uid");
        String adtplid = map.get("adtplid");
        // Values are appended without URL encoding, so a key missing from c2_url shows up as the
        // text null; for example, a c2_url with no uid gives "&uid=null".
        String params = "?adsid=" + pbean.data.adsid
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
        // The query string is passed as params along with AdUrls.showReportUrl.
        loader.getWithCache(AdUrls.showReportUrl, params);

        // The view goes to errorCallback.onSuccess only when a callback exists and parentGroup is
        // null.
        if (errorCallback != null && parentGroup == null) {
            errorCallback.onSuccess(picture);
        }
    }

    @Override
    protected final void attachView(ViewGroup vg, ADBean ad) {
        addAdView(adView, vg);
    }

    @Override
    public final void bindContent(View view, ADBean ad) {
        PictrueTextADLinearLayoutView picture = (PictrueTextADLinearLayoutView) view;
        PingxiaoTuwenBean pbean = (PingxiaoTuwenBean) ad;

        try {
            picture.setTitle(pbean.data.headline);
            picture.setConment(pbean.data.description);
            // Key "0" holds the centre image (downloaded from imageurl1) and key "1" the head
            // image (from imageurl), as stored by ImageLoadCallback.
            CachedImage centerImage = imageCache.get("0");
            CachedImage headImage = imageCache.get("1");

            // If either cache entry is missing, the null access throws and the empty catch ends
            // binding here. The title and description already set stay in place, but no click
            // listener is attached.
            picture.setCenterOneImageBitmap(centerImage.bitmap, centerImage.isGif, centerImage.bytes, centerImage.bounds);
            // The head bitmap goes through ImageLoader2.toHeadBitmap before display, the same step
            // loadImages applies in the local path.
            picture.setHeadImageBitmap(ImageLoader2.toHeadBitmap(headImage.bitmap));
            if (enabled) {
                // Clicks are wired only when enabled is set. PictureTextClick receives both this
                // binder and the bean, for context, errorCallback and the click data.
                picture.setOnClickListener(new PictureTextClick(this, pbean));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected final void loadImages(View view, ADBean ad) {
        Bitmap centerImage = null;
        byte[] centerBytes = null;
        boolean centerGif = false;
        Rect centerRect = null;

        Bitmap headImage = null;
        boolean headGif = false;
        byte[] header = null;

        PictrueTextADLinearLayoutView picture = (PictrueTextADLinearLayoutView) view;
        PingxiaoTuwenBean pbean = (PingxiaoTuwenBean) ad;
        // The page is identified by activity name, fragment name and fragment index. The id it
        // resolves to scopes both image lookups below.
        YzmgPageBean pageBean = new YzmgPageBean(pbean.getAcName(), pbean.getFragmentName(), pbean.getFragmentIndex());

        long id = imageStore.pageDao.getPageId(pageBean);
        YzmgImageBean imageBean = new YzmgImageBean();
        imageBean.setPage_id(id);
        imageBean.setIdIndex(pbean.getAdIndex());
        imageBean.setAdType(pbean.getType());
        // The same imageBean is queried twice. Only the image type changes between the two
        // lookups: "0" for the centre image, then "1" for the head image.
        imageBean.setImageType("0");
        imageBean.setOnlySimple(pbean.getOnlySymple());
        String locationForCenter = imageStore.imageDao.getLocation(imageBean);
        LogUtils.getNewInstance(this).dob("locationForCenter:" + locationForCenter);

        imageBean.setImageType("1");
        String locationForHead = imageStore.imageDao.getLocation(imageBean);
        LogUtils.getNewInstance(this).dob("locationForHead:" + locationForHead);

        // One BitmapKeyBean serves both reads. Only its location and image type are changed before
        // the head read.
        BitmapKeyBean bmp = new BitmapKeyBean();
        bmp.setGif(false);
        bmp.setAdType(pbean.getType());
        bmp.setLocation(locationForCenter);
        bmp.setImageType("0");
        bmp.setIndex(pbean.getAdIndex());
        bmp.setPage_Id(String.valueOf(id));
        bmp.setOnlySimple(pbean.getOnlySymple());
        centerBytes = imageStore.readImage(bmp);// 读出byte数组
        // A non-null Movie marks the bytes as a GIF. If readImage returns null, reading length
        // throws, and nothing here catches it, so no update is posted.
        Movie movie = Movie.decodeByteArray(centerBytes, 0, centerBytes.length);
        if (movie != null) {
            centerGif = true;
        }

        if (!centerGif) {
            centerImage = AdUtils.decodeBitmap(centerBytes);

        } else {
            // For a GIF the centre bitmap stays null, and the view gets the raw bytes plus the
            // bounds from getImageSize instead.
            centerRect = AdUtils.getImageSize(centerBytes);

        }
        bmp.setLocation(locationForHead);
        bmp.setImageType("1");
        header = imageStore.readImage(bmp);// 读出byte数组
        movie = Movie.decodeByteArray(header, 0, header.length);
        if (movie != null) headGif = true;
        if (!headGif) {
            headImage = AdUtils.decodeBitmap(header);
        } else {
            // The size computed here is not kept. A GIF head image therefore leaves headImage
            // null, and that null is what goes to toHeadBitmap.
            AdUtils.getImageSize(header);
        }

        headImage = ImageLoader2.toHeadBitmap(headImage);
        // Reading and decoding run on the calling thread. Only the view update is posted to the
        // SDK's UI handler, because Android views must be changed on the main thread.
        SdkInit.getUiHandle().post(new PictureTextUiUpdater(this, picture, centerImage, centerGif, centerBytes, centerRect, headImage, pbean));
    }

    /**
     * Receives one downloaded image, identified by its tag. For "0" or "1" it stores a CachedImage
     * holding the bitmap, bytes, GIF flag, bounds and System.nanoTime, then reports the raised
     * loadedCount to onAllImagesLoaded. Any other tag is only logged.
     */
    static final class ImageLoadCallback extends ResponseHandler {

        private PictureTextAdBinder adapter;
        private PictrueTextADLinearLayoutView view;
        private String tag;

        public ImageLoadCallback(PictureTextAdBinder adapter,
                                 PictrueTextADLinearLayoutView v, String tag) {
            this.adapter = adapter;
            this.view = v;
            this.tag = tag;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, boolean isGif, byte[] bytes,
                                         Rect rect) {
            super.onBitmapLoaded(bitmap, isGif, bytes, rect);
            // With a null adapter or view, nothing is cached and loadedCount does not move.
            if (adapter == null || view == null) {
                LogUtils.getNewInstance("PingXiaoTuwenBinderAdapterloadSuccess")
                        .eob("获取来自网络" + adapter + "  " + view);
            } else {

                if ("0".equals(tag)) {
                    CachedImage ci = new CachedImage();
                    ci.bytes = bytes;
                    ci.isGif = isGif;
                    ci.bitmap = bitmap;
                    ci.bounds = rect;
                    ci.time = System.nanoTime();
                    adapter.imageCache.put("0", ci);
                    // The pre-increment passes the count that includes this image; for example,
                    // the second of the two loads to finish passes 2.
                    adapter.onAllImagesLoaded(++adapter.loadedCount);
                } else if ("1".equals(tag)) {
                    CachedImage ci = new CachedImage();
                    ci.bytes = bytes;
                    ci.isGif = isGif;
                    ci.bitmap = bitmap;
                    ci.bounds = rect;
                    ci.time = System.nanoTime();
                    adapter.imageCache.put("1", ci);
                    adapter.onAllImagesLoaded(++adapter.loadedCount);
                }
            }
            LogUtils.getNewInstance("PingXiaoTuwenBinderAdapter").eob(
                    "获取来自网络");

        }
    }

    @Override
    protected final void preloadImages(View view, ADBean ad) {
        PictrueTextADLinearLayoutView picture = (PictrueTextADLinearLayoutView) view;
        PingxiaoTuwenBean pbean = (PingxiaoTuwenBean) ad;
        // The centre image comes from imageurl1 under tag "0" and the head image from imageurl
        // under tag "1", which are the keys bindContent reads.
        ImageLoader2.load(pbean.data.imageurl1, new ImageLoadCallback(this,
                picture, "0"));
        ImageLoader2.load(pbean.data.imageurl,
                new ImageLoadCallback(this, picture, "1"));
    }


}
