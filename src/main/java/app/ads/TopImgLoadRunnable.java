/*
 * Runs on the UI handler with the images TopImgAdBinder.prepareImages read from the disk cache. It
 * applies the titles and both images to the view: a still image arrives as a decoded bitmap with
 * null size, a GIF as bytes and size with no bitmap. It then wires clicks. With no data1 the whole
 * view gets a RunnableSingleClickListener; otherwise each image's parent gets a left or right
 * listener, and all of them read binder and bean back from this runnable.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.TopImgLinearLayoutView;

final class TopImgLoadRunnable implements Runnable {
    private TopImgLinearLayoutView view;
    /**
     * binder and bean are package-visible because the Runnable click listeners read the parent
     * group, context, error callback and slot data through them.
     */
    final TopImgAdBinder binder;
    private Bitmap bitmapFromDiskRight;
    final TopImgBean bean;
    private Bitmap bitmapFromDiskLeft;
    private boolean isGifLeft;
    private byte[] dataLeft;
    private Rect rSizeLeft;
    private boolean isGifRight;
    private byte[] dataRight;
    private Rect rSizeRight;

    TopImgLoadRunnable(TopImgAdBinder binder, TopImgLinearLayoutView topImgLinearLayoutView,
                       TopImgBean topImgBean, Bitmap bitmapFromDiskLeft, boolean isGifLeft,
                       byte[] dataLeft, Rect rSizeLeft, Bitmap bitmapFromDiskRight,
                       boolean isGifRight, byte[] dataRight, Rect rSizeRight) {
        this.binder = binder;
        this.view = topImgLinearLayoutView;
        this.bean = topImgBean;
        this.bitmapFromDiskLeft = bitmapFromDiskLeft;
        this.isGifLeft = isGifLeft;
        this.dataLeft = dataLeft;
        this.rSizeLeft = rSizeLeft;
        this.bitmapFromDiskRight = bitmapFromDiskRight;
        this.isGifRight = isGifRight;
        this.dataRight = dataRight;
        this.rSizeRight = rSizeRight;
    }

    @Override
    public final void run() {
        // The catch is empty, so a failure such as a null data skips the remaining setters and
        // listeners, and the log line after it still runs.
        try {
            view.setLeftTitleString(bean.data.headline);
            if (null != bean.data1) {
                view.setRightTitleString(bean.data1.headline);
            }

            view.setLeftImgBitmap(bitmapFromDiskLeft, isGifLeft, dataLeft, rSizeLeft);
            // The right image is applied even for a single-image ad, using whatever prepareImages
            // read for image type 1.
            view.setRightImgBitmap(bitmapFromDiskRight, isGifRight, dataRight, rSizeRight);
            if (bean.data1 == null) {
                view.setOnClickListener(new RunnableSingleClickListener(this));
            } else {
                ViewGroup leftSlot = (ViewGroup) view.leftImgView.getParent();
                leftSlot.setOnClickListener(new RunnableLeftClickListener(this));
                ViewGroup rightSlot = (ViewGroup) view.rightImgView.getParent();
                rightSlot.setOnClickListener(new RunnableRightClickListener(this));
            }
        } catch (Exception e) {
        }
        LogUtils.getNewInstance("TopTuBinderAdapter").eob("获取来自本地");
    }
}
