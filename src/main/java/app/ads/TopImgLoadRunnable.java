package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.TopImgLinearLayoutView;

/**
 * Runs on the UI thread with images read from disk. It exposes binder and bean to the Runnable
 * click listeners.
 */
final class TopImgLoadRunnable implements Runnable {
    private TopImgLinearLayoutView view;
    final TopImgAdBinder binder;
    private Bitmap bitmapfromDiskRight;
    final TopImgBean bean;
    private Bitmap bitmapFromDiskLeft;
    private boolean isGifLeft;
    private byte[] data;
    private Rect rSizeLeft;
    private boolean isGifRigth;
    private byte[] data2;
    private Rect rSizeRight;

    TopImgLoadRunnable(TopImgAdBinder binder, TopImgLinearLayoutView topImgLinearLayoutView,
                       TopImgBean topImgBean, Bitmap bitmapFromDiskLeft, boolean isGifLeft,
                       byte[] data, Rect rSizeLeft, Bitmap bitmapFromDiskRight,
                       boolean isGifRigth, byte[] data2, Rect rSizeRight) {
        this.binder = binder;
        this.view = topImgLinearLayoutView;
        this.bean = topImgBean;
        this.bitmapFromDiskLeft = bitmapFromDiskLeft;
        this.isGifLeft = isGifLeft;
        this.data = data;
        this.rSizeLeft = rSizeLeft;
        this.bitmapfromDiskRight = bitmapFromDiskRight;
        this.isGifRigth = isGifRigth;
        this.data2 = data2;
        this.rSizeRight = rSizeRight;
    }

    @Override
    public final void run() {
        try {
            view.setLeftTitleString(bean.data.headline);
            // The right title is set whenever data1 exists, even when its headline is null.
            if (null != bean.data1) {
                view.setRightTitleString(bean.data1.headline);
            }

            view.setLeftImgBitmap(bitmapFromDiskLeft, isGifLeft, data, rSizeLeft);
            // The right image is set even when there is no second slot.
            view.setRightImgBitmap(bitmapfromDiskRight, isGifRigth, data2, rSizeRight);
            // A single slot gets one listener on the whole view. A pair gets separate listeners on
            // each image's parent.
            if (bean.data1 == null) {
                view.setOnClickListener(new RunnableSingleClickListener(this));
            } else {
                ViewGroup ad1 = (ViewGroup) view.leftImgView.getParent();
                ad1.setOnClickListener(new RunnableLeftClickListener(this));
                ViewGroup ad2 = (ViewGroup) view.rightImgView.getParent();
                ad2.setOnClickListener(new RunnableRightClickListener(this));
            }
        } catch (Exception e) {
        }
        // Any exception above skips the rest silently, but this log line still runs.
        LogUtils.getNewInstance("TopTuBinderAdapter").eob("获取来自本地");
    }
}
