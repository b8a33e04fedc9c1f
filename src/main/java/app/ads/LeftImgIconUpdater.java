/*
 * Runnable that LeftImgBinder.refreshView posts to the UI handler once it has read cached icon
 * bytes. It sets the icon on the view and installs a LeftImgIconClickListener.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrodor.newthree.LeftImgBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.LeftImgLinearLayoutView;

final class LeftImgIconUpdater implements Runnable
{
    /**
     * Package-visible because LeftImgIconClickListener reads binder and bean through this object.
     */
    final LeftImgBinder binder;
    final LeftImgBean bean;
    private Bitmap bitmap;
    private boolean isGif;
    private byte[] bytes;
    private Rect rect;
    private LeftImgLinearLayoutView view;

	LeftImgIconUpdater(LeftImgBinder binder, LeftImgLinearLayoutView view, Bitmap bitmap, boolean isGif,
			byte[] bytes, Rect rect,LeftImgBean bean)
    {
        this.binder = binder;
        this.view = view;
        this.bitmap = bitmap;
        this.isGif = isGif;
        this.bytes = bytes;
        this.rect = rect;
        this.bean = bean;
    }

    @Override
    public final void run()
    {
    	// For a GIF, bitmap is null and rect holds the size; otherwise rect is null.
    	view. setIconView(bitmap,isGif,bytes,rect);
    	view.setOnClickListener(new LeftImgIconClickListener(this));
    	LogUtils.getNewInstance("LeftTuBinderAdapter").eob("获取来自本地");

      
    }
  }
