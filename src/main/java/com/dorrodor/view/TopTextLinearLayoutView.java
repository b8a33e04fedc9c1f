/*
 * Ad view with a title and three images (left, center and right), inflated from the
 * layout_top_text resource looked up by name. The constructor finds the title TextView and the
 * three GifViews once. Each image setter passes its data to BitmapHelper.showImage for one of
 * those views. setTitleString ignores null or empty titles.
 */
package com.dorrodor.view;

import core.BitmapHelper;
import core.ResUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrodor.init.SdkInit;

public class TopTextLinearLayoutView extends LinearLayout {

	private GifView centerImageView;
	private GifView leftImageView;
	private GifView rightImageView;
	private TextView titleView;

	public TopTextLinearLayoutView(Context context) {
		this(context, null);

	}

	public TopTextLinearLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopTextLinearLayoutView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		//加载XML布局
		int layoutId = ResUtils.getResId("layout", "layout_top_text");
		// Inflated with the SDK context and attached directly to this layout.
		LayoutInflater.from(SdkInit.getContext()).inflate(layoutId, this,true);
		int titleViewId = ResUtils.getResId("id", "tv_title");
		int leftImageViewId = ResUtils.getResId("id", "iv_left");
		int centerImageViewId = ResUtils.getResId("id", "iv_center");
		int rightImageViewId = ResUtils.getResId("id", "iv_right");
		titleView = (TextView) findViewById(titleViewId);
		// The three image views in the layout must be GifViews, or these casts throw
		// ClassCastException.
		leftImageView = (GifView) findViewById(leftImageViewId);
		centerImageView = (GifView) findViewById(centerImageViewId);
		rightImageView = (GifView) findViewById(rightImageViewId);;
	}

	

	/**
	 * 设置内容图片
	 * 
	 * @param bitmap
	 */
	public void setContentImgBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect) {
		// The content image is the center GifView; the GIF flag and bytes let
		// BitmapHelper.showImage show either a still bitmap or an animation.
		BitmapHelper.showImage(this.centerImageView, bitmap, isGif, gifBytes, rect);
	}

	/**
	 * 设置左边的图片
	 * 
	 * @param bitmap
	 */
	public void setLeftImgBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect) {
		// Fills the left GifView with the same routing as the content image.
		BitmapHelper.showImage(this.leftImageView, bitmap, isGif, gifBytes, rect);
	}

	/**
	 * 设置右边的图片
	 * 
	 * @param bitmap
	 */
	public void setRightImgBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect) {
		// Fills the right GifView with the same routing as the content image.
		BitmapHelper.showImage(this.rightImageView, bitmap, isGif, gifBytes, rect);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitleString(String title) {
		// A null or empty title leaves the current text unchanged instead of clearing it.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

}
