/*
 * Ad item view with an image on the left and a title and content text on the right. It is inflated
 * from the layout_left_img resource looked up by name. The constructor finds the three child views
 * once, and the setters write text or images straight into them. Images go either directly onto
 * the view or through BitmapHelper.showImage.
 */
package com.dorrodor.view;

import core.BitmapHelper;
import core.ResUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrodor.init.SdkInit;

/**
 * 左边图片,右边标题和内容的样式
 */
public class LeftImgLinearLayoutView extends LinearLayout {
	
	private GifView iconView;
	private TextView titleView;
	private TextView contentView;;
	
	public LeftImgLinearLayoutView(Context context) {
		this(context, null);
	}
	
	/**
	 * 	attrs为控件中的属性
	 */
	public LeftImgLinearLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeftImgLinearLayoutView(Context context,	AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//加载XML布局，true表示把布局放在本容器中显示
		int layoutId = ResUtils.getResId("layout", "layout_left_img");
		// Uses the SDK context, not the one passed in, and attaches the inflated children to this
		// layout.
		LayoutInflater.from(SdkInit.getContext()).inflate(layoutId, this,
				true);
		//获取XML中的控件
		int iconIdInt = ResUtils.getResId("id", "iv_left");
		int titleIdInt = ResUtils.getResId("id", "tv_title");
		int contentIdInt = ResUtils.getResId("id", "tv_content");
		// The iv_left view in the layout must be a GifView, or this cast throws
		// ClassCastException.
		iconView = (GifView) findViewById(iconIdInt);
		titleView = (TextView) findViewById(titleIdInt);
		contentView = (TextView) findViewById(contentIdInt);
	}
	
	/**
	 * 设置content信息
	 * @param content
	 */
	public void setContent(String content){
		contentView.setText(content);
	}
	
	

	/**
	 * 设置iconview
	 * @param bitmap
	 */
	public void setIconView(Bitmap bitmap) {
		// Sets a plain bitmap with no GIF handling; the four-argument overload routes through
		// BitmapHelper.showImage instead.
		iconView.setImageBitmap(bitmap);;
	}
	
	public void setIconView(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect){
		BitmapHelper.showImage(this.iconView, bitmap, isGif, gifBytes, rect);
	}

	/**
	 * 设置title
	 * @param titleStr
	 */
	public void setTitle(String titleStr) {
		titleView.setText(titleStr);
	}

}
