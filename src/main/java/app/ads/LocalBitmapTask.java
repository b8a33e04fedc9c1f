/*
 * Fills a splash ad view from images already in hand and wires up its handlers. run() sets the
 * main and app images and reports the view to the adapter's splash listener, if any. It then
 * installs the skip, display and image click listeners, each given this task so they can reach
 * owner and view through its package-visible fields.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrodor.newthree.KaipingAdBeanNew;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.KaipingAdLinearLayoutView;

final class LocalBitmapTask implements Runnable {
        final KaipingAdAdapter owner;
        final KaipingAdLinearLayoutView view;
        private byte[] bitmapBytes;
        private Bitmap bitmap;
        private Rect bitmapRect;
        private boolean bitmapFlag;
        private byte[] appsBytes;
        private Bitmap appsBitmap;
        private Rect appsRect;
        private boolean appsFlag;
        final KaipingAdBeanNew adBean;

        LocalBitmapTask(KaipingAdAdapter owner, KaipingAdLinearLayoutView view,
                        Bitmap bitmap, boolean bitmapFlag,
                        byte[] bytes, Rect bitmapRect,
                        Bitmap appsBitmap, boolean appsFlag,
                        byte[] appsBytes, Rect appsRect, KaipingAdBeanNew adBean) {
            this.owner = owner;
            this.view = view;
            this.bitmap = bitmap;
            this.bitmapFlag = bitmapFlag;
            this.bitmapBytes = bytes;
            this.bitmapRect = bitmapRect;
            this.appsBitmap = appsBitmap;
            this.appsFlag = appsFlag;
            this.appsBytes = appsBytes;
            this.appsRect = appsRect;
            this.adBean = adBean;
        }

        @Override
        public final void run() {
            // Each image is passed as bitmap, GIF flag, raw bytes and bounds, so the view can
            // choose how to render it.
            view.setImageViewBitmap(bitmap, bitmapFlag, bitmapBytes, bitmapRect);
            view.setImageViewAppAds(appsBitmap, appsFlag, appsBytes, appsRect);
            if (owner.splashListener != null) {
                owner.splashListener.success(view);
            }
            view.skipButton.setOnClickListener(new DismissClickListener(this));
            view.setDisplayListener(new AdDismissCallback(this));
            view.adImageView.setOnClickListener(new ImageAdClickListener(this));
            LogUtils.getNewInstance("KaipingBinderAdapter").eob("获取来自本地");
        }
    }
