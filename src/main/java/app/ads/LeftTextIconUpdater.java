/*
 * Runnable that LeftTextBinder.refreshView posts to the UI handler once the cached icon bytes are
 * read. It sets the icon and replaces the view's click listener with a LeftTextIconClickListener.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrodor.newthree.LeftTextBean;
import com.dorrodor.util.LogUtils;
import com.dorrodor.view.LeftTextLinearLayoutView;

final class LeftTextIconUpdater implements Runnable
{
    /**
     * Left package-visible so that LeftTextIconClickListener can read binder and bean from this
     * task.
     */
    final LeftTextBinder binder;
    final LeftTextBean bean;
    private Bitmap bitmap;
    private boolean isGif;
    private byte[] bytes;
    private Rect rect;
    private LeftTextLinearLayoutView view;

	LeftTextIconUpdater(LeftTextBinder binder, LeftTextLinearLayoutView view, Bitmap bitmap, boolean isGif,
			byte[] bytes, Rect rect,LeftTextBean bean)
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
    	// A GIF arrives with a null bitmap and its size in rect; any other image arrives with a
    	// bitmap and a null rect.
    	view. setIconView(bitmap,isGif,bytes,rect);
    	view.setOnClickListener(new LeftTextIconClickListener(this));
    	LogUtils.getNewInstance("LeftTextBinderAdapter").eob("获取来自本地");

      
    }
  }
