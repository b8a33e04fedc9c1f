/*
 * Horizontal banner container whose only child is a GifView that fills its whole area. Every
 * constructor ends in the three-argument one, which creates that GifView, sets it to stretch its
 * content with FIT_XY and adds it. setImageViewBitmap passes the bitmap, GIF flag, GIF bytes and
 * rect to BitmapHelper.showImage for that child.
 */
package com.dorrodor.view;

import core.BitmapHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrodor.util.LogUtils;

public class HengFuGuangGaoLinearLayoutView extends LinearLayout{
	
	/**
	 * Created in the constructor, so it is non-null on every instance and setImageViewBitmap needs
	 * no check.
	 */
	private GifView gifView;
	

	public HengFuGuangGaoLinearLayoutView(Context context) {
		this(context, null);
		
	}

	public HengFuGuangGaoLinearLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public HengFuGuangGaoLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//新建GifView
		gifView = new GifView(context);
		gifView.setScaleType(ImageView.ScaleType.FIT_XY);//xy缩放
		gifView.setAdjustViewBounds(true);//将调整视图的界限调整为维持内容的纵横比
		// MATCH_PARENT for width and height, so the GifView covers the whole container.
		LinearLayout.LayoutParams giflayoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.addView(gifView, giflayoutparams);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		
		// Runs only when the garbage collector finalizes this object, so the log marks
		// reclamation, not detachment from the window.
		LogUtils.getNewInstance(this).dob("开始回收");
	
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * 设置View的大小的尺寸
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * 设置图片
	 * @param bitmap
	 * @param isGif
	 * @param gifBytes 如果是gif图,需要会使用
	 */
	public void setImageViewBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect){
		BitmapHelper.showImage(this.gifView, bitmap, isGif, gifBytes, rect);
	}
	
}
