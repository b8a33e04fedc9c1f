/*
 * Ad item view with a headline and content text and an image, inflated from the layout_left_text
 * resource looked up by name. The constructor finds the three child views once, and each setter
 * writes into one of them. The image goes through BitmapHelper.showImage so GIF bytes can be used.
 */
package com.dorrodor.view;

import core.BitmapHelper;
import core.ResUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LeftTextLinearLayoutView extends LinearLayout{
	
	/**
	 * Kept only for inflation in the constructor.
	 */
	private Context context;
	private TextView headLineView;
	private ImageView iconView;
	private TextView contentView;
	
	
	public LeftTextLinearLayoutView(Context context) {
		this(context, null);
		
	}

	public LeftTextLinearLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeftTextLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		int layout = ResUtils.getResId("layout", "layout_left_text");
		// Unlike the sibling views, this inflates with the context passed to the constructor
		// rather than the SDK context.
		LayoutInflater.from(this.context).inflate(layout, this, true);
		
		int headLineIdInt = ResUtils.getResId("id", "tv_left");
		int contentIdInt = ResUtils.getResId("id", "tv_content");
		int iconIdInt = ResUtils.getResId("id", "iv_right");
		
		headLineView  = (TextView) findViewById(headLineIdInt);
		// The field type is ImageView, but the cast requires the iv_right view in the layout to be
		// a GifView.
		iconView = (GifView) findViewById(iconIdInt);
		contentView  = (TextView) findViewById(contentIdInt);
	}
	
	
	/**
	 * 	设置内容
	 * @param string
	 */
	public void setContent(String string) {
		contentView.setText(string);
	}
	
	/**
	 * 设置头条新闻
	 * @param string
	 */
	public void setHeadLine(String string) {
		headLineView.setText(string);
	}
	
	/**
	 * 设置图片
	 * @param bitmap
	 * @param isGif
	 * @param gifBytes 如果是gif图,需要会使用
	 */
	public void setIconView(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect){
		BitmapHelper.showImage(this.iconView, bitmap, isGif, gifBytes, rect);
	}
	

}
