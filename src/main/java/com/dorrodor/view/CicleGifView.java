/*
 * GifView that shows each animated frame cropped to a circle. It converts a frame only when
 * GifView's frame handler has set frameChanged, so static images, which never set that flag, are
 * drawn as given.
 */
package com.dorrodor.view;

import core.BitmapHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.dorrodor.util.LogUtils;

public class CicleGifView extends GifView{


	public CicleGifView(Context context) {
		super(context);
	}

	public CicleGifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CicleGifView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	 @Override
	protected void onDraw(Canvas canvas) {
		 LogUtils.getNewInstance("CicleGifView").dob("onDraw");
		 if (currentBitmap != null && !currentBitmap.isRecycled()){
			try{
				// Clearing the flag before setImageBitmap keeps the redraw that this call triggers
				// from converting the already circular bitmap again. With a null or recycled
				// bitmap nothing is drawn, and draw errors are printed, not thrown.
				if (frameChanged){
					frameChanged = false;
					currentBitmap = BitmapHelper.toCircle(currentBitmap);
					setImageBitmap(currentBitmap);
				}
				super.onDraw(canvas);
			}catch (Exception e){
				e.printStackTrace();
			}catch (OutOfMemoryError oom){
				oom.printStackTrace();
			}
		 }
	}


}
