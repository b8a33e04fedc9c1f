/*
 * Interstitial ad container that inflates a layout with a content image and a close button. Images
 * are handed to BitmapHelper.applyBitmap along with the content view, and the close button's click
 * listener receives this view. The close listener set here is read back only through the static
 * getCloseListener.
 */
package com.dorrodor.view;

import core.BitmapHelper;
import core.ChaPingCloseClickListener;
import core.ChapingCloseListener;
import core.ResUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrodor.init.SdkInit;

public class ChaPingGuangGaoLinearLayoutView extends LinearLayout {

	private ChapingCloseListener closeListener;//点击事件监听
	private GifView contentView;
	private ImageView closeButton;
	public void setChapingDialogCloseListener(ChapingCloseListener closeListener){
		this.closeListener = closeListener;
	}
	public ChaPingGuangGaoLinearLayoutView(Context context) {
		this(context, null);
	}
	public ChaPingGuangGaoLinearLayoutView(Context context,AttributeSet attrs) {
		this(context, attrs,0);
	}
	@SuppressLint("NewApi")
	public ChaPingGuangGaoLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		int idLayout = ResUtils.getResourceId("layout","layout_chaping");
		// Inflates with the SDK's stored context rather than the constructor's context, but still
		// attaches the result under this view.
		LayoutInflater.from(SdkInit.getContext()).inflate(idLayout,this, true);
		int contentId = ResUtils.getResourceId("id","iv_content");
		int closeId = ResUtils.getResourceId("id","iv_close");
		// The view with the iv_content id must be a GifView, or this cast throws
		// ClassCastException.
		contentView = (GifView) findViewById(contentId);
		closeButton = (ImageView)findViewById(closeId);

		closeButton.setOnClickListener(new ChaPingCloseClickListener(this));
	}


	public static ChapingCloseListener getCloseListener(
			ChaPingGuangGaoLinearLayoutView chaPingGuangGaoLinearLayoutView) {
		return chaPingGuangGaoLinearLayoutView.closeListener;
	}


	protected void finalize()  
    throws Throwable  
{  
	super.finalize();  
}  
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	 
	 /**
	  * Passes the content GifView along with all the arguments; what is shown for GIF bytes versus
	  * a bitmap is decided in BitmapHelper.
	  */
	 public void setImageViewBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes,Rect rect){
		 BitmapHelper.applyBitmap(contentView,bitmap,isGif,gifBytes,rect);
		}
}
