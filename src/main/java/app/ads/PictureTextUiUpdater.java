/*
 * Runnable that PictureTextAdBinder.loadImages posts to the UI handler. It carries the images read
 * from local storage and, on the UI thread, applies them to the view together with the title and
 * description. It then attaches a LocalPictureTextClick when the binder is enabled.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrodor.newthree.PingxiaoTuwenBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.PictrueTextADLinearLayoutView;

final class PictureTextUiUpdater implements Runnable {
    /**
     * owner and bean are package-visible so that LocalPictureTextClick can read the context, the
     * errorCallback and the click data.
     */
    final PictureTextAdBinder owner;
    final PingxiaoTuwenBean bean;
    private PictrueTextADLinearLayoutView view;
    /**
     * For a GIF centre image this bitmap is null, and centerBytes with centerRect carry the image
     * instead. For any other image centerRect is null.
     */
    private Bitmap centerBitmap;
    private boolean centerIsGif;
    private byte[] centerBytes;
    private Rect centerRect;
    /**
     * This bitmap has already been passed through ImageLoader2.toHeadBitmap in loadImages.
     */
    private Bitmap headBitmap;

    PictureTextUiUpdater(PictureTextAdBinder owner, PictrueTextADLinearLayoutView pictureTextAd, Bitmap centerBitmap, boolean centerIsGif,
                         byte[] centerBytes, Rect centerRect, Bitmap headBitmap, PingxiaoTuwenBean bean) {
        this.owner = owner;
        view = pictureTextAd;
        this.centerBitmap = centerBitmap;
        this.centerIsGif = centerIsGif;
        this.centerBytes = centerBytes;
        this.centerRect = centerRect;
        this.headBitmap = headBitmap;
        this.bean = bean;
    }

    @Override
    public final void run() {

        // Nothing is caught in run, so an exception from any setter stops the remaining steps,
        // including the click wiring.
        view.setCenterOneImageBitmap(centerBitmap, centerIsGif, centerBytes, centerRect);
        view.setHeadImageBitmap(headBitmap);
        view.setTitle(bean.data.headline);
        view.setConment(bean.data.description);
        // Clicks are wired only when enabled is set, as in bindContent.
        if (owner.enabled) {
            view.setOnClickListener(new LocalPictureTextClick(this));
        }
        LogUtils.getNewInstance("PingXiaoTuwenBinderAdapter").eob(
                "获取来自本地");
    }
}
