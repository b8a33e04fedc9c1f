/*
 * Two-column ad view with an image above a title in each column, inflated from the layout_top_img
 * resource looked up by name. The constructor finds the two GifViews and two TextViews once. The
 * image setters pass data to BitmapHelper.showImage. The title setters ignore null or empty
 * strings, so the text already shown stays in place.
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

/**
 * 图片上,标题下的样式，由两列组成，两个图片组成
 * 
 */
public class TopImgLinearLayoutView extends LinearLayout {

	/**
	 * Public, so code outside this class can reach the image views directly as well as through the
	 * setters.
	 */
	public GifView leftImageView;
	public GifView rightImageView;
	private TextView leftTitleView;
	private TextView rightTitleView;

	public TopImgLinearLayoutView(Context context) {
		this(context, null);
	}

	public TopImgLinearLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopImgLinearLayoutView(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		// 加载XML布局
		int layoutId = ResUtils.getResId("layout", "layout_top_img");
		// Inflated with the SDK context and attached directly to this layout.
		LayoutInflater.from(SdkInit.getContext()).inflate(
				layoutId, this, true);
		int leftImgIdInt = ResUtils.getResId("id", "iv_left");
		int rightImgIdInt = ResUtils.getResId("id", "iv_right");
		int leftTitleIdInt = ResUtils.getResId("id", "tv_left");
		int rightTitleIdInt = ResUtils.getResId("id", "tv_right");
		// The iv_left and iv_right views in the layout must be GifViews, or these casts throw
		// ClassCastException.
		leftImageView = (GifView) findViewById(leftImgIdInt);
		rightImageView = (GifView) findViewById(rightImgIdInt);
		leftTitleView = (TextView) findViewById(leftTitleIdInt);
		rightTitleView= (TextView) findViewById(rightTitleIdInt);

	}

	/**
	 * 设置左边的图片
	 * 
	 * @param bitmap
	 */
	public void setLeftImgBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect) {
		// The GIF flag and bytes are passed on unchanged for BitmapHelper.showImage to choose
		// between the bitmap and the animation.
		BitmapHelper.showImage(this.leftImageView, bitmap, isGif, gifBytes, rect);
	}

	/**
	 * 设置左边的标题
	 * 
	 * @param title
	 */
	public void setLeftTitleString(String title) {
		// A null or empty title leaves the current text unchanged instead of clearing it.
		if (!TextUtils.isEmpty(title)) {
			leftTitleView.setText(title);
		}
	}

	/**
	 * 设置右边的图片
	 * 
	 * @param bitmap
	 */
	public void setRightImgBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect) {
		// Same routing as the left image, applied to the right column's GifView.
		BitmapHelper.showImage(this.rightImageView, bitmap, isGif, gifBytes, rect);
	}

	/**
	 * 设置右边的标题
	 * 
	 * @param title
	 */
	public void setRightTitleString(String title){
		// A null or empty title leaves the current text unchanged, as on the left side.
		if (!TextUtils.isEmpty(title)) {
			rightTitleView.setText(title);
		}
	}

}
