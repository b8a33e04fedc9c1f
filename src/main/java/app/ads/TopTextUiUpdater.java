/*
 * Runnable that TopTextAdBinder.loadImages posts to the UI handler. On the UI thread it applies
 * the title and the three locally read images to the view, then sets a TopTextClickListener, which
 * reads this object's owner and bean.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrodor.newthree.TopTextBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.TopTextLinearLayoutView;

final class TopTextUiUpdater implements Runnable {
    /**
     * owner and bean are package-visible so that TopTextClickListener can reach parentGroup,
     * context, errorCallback and the click data.
     */
    final TopTextAdBinder owner;
    final TopTextBean bean;
    private TopTextLinearLayoutView view;
    /**
     * For each of the three images, a GIF arrives with a null bitmap plus its bytes and rect. Any
     * other image arrives with a bitmap and bytes and a null rect.
     */
    private Bitmap leftBitmap;
    private boolean leftIsGif;
    private byte[] leftBytes;
    private Rect leftRect;
    private Bitmap contentBitmap;
    private boolean contentIsGif;
    private byte[] contentBytes;
    private Rect contentRect;
    private Bitmap rightBitmap;
    private boolean rightIsGif;
    private byte[] rightBytes;
    private Rect rightRect;

    TopTextUiUpdater(TopTextAdBinder owner, TopTextLinearLayoutView topTextView, TopTextBean bean, Bitmap leftBitmap, boolean leftIsGif,
                     byte[] leftBytes, Rect leftRect, Bitmap contentBitmap, boolean contentIsGif, byte[] contentBytes, Rect contentRect,
                     Bitmap rightBitmap, boolean rightIsGif, byte[] rightBytes, Rect rightRect) {
        this.owner = owner;
        view = topTextView;
        this.bean = bean;
        this.leftBitmap = leftBitmap;
        this.leftIsGif = leftIsGif;
        this.leftBytes = leftBytes;
        this.leftRect = leftRect;
        this.contentBitmap = contentBitmap;
        this.contentIsGif = contentIsGif;
        this.contentBytes = contentBytes;
        this.contentRect = contentRect;
        this.rightBitmap = rightBitmap;
        this.rightIsGif = rightIsGif;
        this.rightBytes = rightBytes;
        this.rightRect = rightRect;
    }

    @Override
    public final void run() {
        // Nothing is caught in run, so an exception from any setter stops the remaining steps,
        // including the click wiring.
        view.setTitleString(bean.data.headline);

        view.setLeftImgBitmap(leftBitmap, leftIsGif, leftBytes, leftRect);
        view.setContentImgBitmap(contentBitmap, contentIsGif, contentBytes, contentRect);
        view.setRightImgBitmap(rightBitmap, rightIsGif, rightBytes, rightRect);
        // A new TopTextClickListener is created on each run.
        view.setOnClickListener(new TopTextClickListener(this));
        LogUtils.getNewInstance("TopTextBinderAdapter").eob("获取来自本地");
    }
}
