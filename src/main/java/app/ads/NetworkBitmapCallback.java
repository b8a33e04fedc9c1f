/*
 * Receives an image downloaded for a splash ad. If the adapter reports the ad's image as missing,
 * the image goes into the app-ads slot. Either way it is recorded in the adapter's image cache
 * under key "1" with a nanoTime timestamp.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrodor.newthree.KaipingAdBeanNew;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.KaipingAdLinearLayoutView;

final class NetworkBitmapCallback extends ResponseHandler {
        private KaipingAdBeanNew adBean;
        private KaipingAdLinearLayoutView adView;
        private KaipingAdAdapter binder;

        NetworkBitmapCallback( KaipingAdAdapter binder,
                              KaipingAdBeanNew adBean, KaipingAdLinearLayoutView adView) {
            super();
            this.binder = binder;
            this.adBean = adBean;
            this.adView = adView;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, boolean isGif, byte[] bytes, Rect rect) {
            super.onBitmapLoaded(bitmap, isGif, bytes, rect);
            if (binder.isImageMissing(adBean)) {
                adView.setImageViewAppAds(bitmap, isGif, bytes, rect);
            }
            AdViewBinder.CachedImage cachedImage = new AdViewBinder.CachedImage();
            cachedImage.bytes = bytes;
            cachedImage.isGif = isGif;
            cachedImage.bitmap = bitmap;
            cachedImage.bounds = rect;
            cachedImage.time = System.nanoTime();
            binder.imageCache.put("1", cachedImage);
            // Pre-increment: the adapter receives the count including this image, so a count of 0
            // before the call passes 1.
            binder.onAllImagesLoaded(++binder.loadedCount);
            LogUtils.getNewInstance("KaipingBinderAdapter").eob("获取来自网络");
        }
    }
