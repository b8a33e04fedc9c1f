/*
 * Runs on the UI handler to draw a banner image decoded from stored bytes, then sets a click
 * listener that reads the binder and bean kept here.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrodor.newthree.HengfuAdBeanNew;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.HengFuGuangGaoLinearLayoutView;

final class HengfuLocalImageTask implements Runnable {
    private HengFuGuangGaoLinearLayoutView view;
    private Bitmap bitmap;
    private boolean gif;
    private byte[] data;
    /**
     * Size of a GIF image; null for a still bitmap, which is passed in bitmap instead.
     */
    private Rect rect;
    /**
     * Package-visible so HengfuLocalClickListener can reach the parent group, context and
     * callback.
     */
    final HengfuAdBinder binder;
    final HengfuAdBeanNew bean;

    HengfuLocalImageTask(HengfuAdBinder binder, HengFuGuangGaoLinearLayoutView view, Bitmap bitmap,
            boolean gif, byte[] data, Rect rect, HengfuAdBeanNew bean) {
        this.binder = binder;
        this.view = view;
        this.bitmap = bitmap;
        this.gif = gif;
        this.data = data;
        this.rect = rect;
        this.bean = bean;
    }

    @Override
    public final void run() {
        view.setImageViewBitmap(bitmap, gif, data, rect);
        // The listener takes this task itself, so it sees the same binder and bean that were used
        // to draw.
        view.setOnClickListener(new HengfuLocalClickListener(this));
        LogUtils.getNewInstance("HengfuBinderNewAdapter").eob(
                "获取来自本地");
    }
}
