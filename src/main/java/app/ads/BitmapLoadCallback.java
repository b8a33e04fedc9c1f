/*
 * Reports an image load: either the bitmap with its bytes and area, or a failure.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 加载bitmap时的回调接口
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(final Bitmap bitmap, final boolean saveCache, byte[] imgBytes, Rect rect);

    void onFailure(int requestCode, String errorMsg, Exception ex);
}
