/*
 * Floating ad container holding a single GifView that fills it; images go to
 * BitmapHelper.applyBitmap with that view. finalize logs when the object is collected.
 */
package com.dorrodor.view;

import core.BitmapHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrodor.util.LogUtils;

public class FloatGuangGaoLinearLayoutView extends LinearLayout {

	private GifView gifView;
	public FloatGuangGaoLinearLayoutView(Context context) {
		this(context, null);
	}
	public FloatGuangGaoLinearLayoutView(Context context,AttributeSet attrs) {
		this(context, attrs,0);
	}
	@SuppressLint("NewApi")
	public FloatGuangGaoLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Built in code with the constructor's context, so no layout resource is needed.
		gifView = new GifView(context);
		addView(gifView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
	}
	protected void finalize()  
    throws Throwable  
{  
	super.finalize();  
	// The tag comes from the runtime class, e.g. "WMFloatGuangGaoLinearLayoutView".
	LogUtils.getNewInstance(this).dob("开始回收");
}  
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	 public void setImageViewBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes,Rect rect){
		 BitmapHelper.applyBitmap(gifView,bitmap,isGif,gifBytes,rect);
		}
}
