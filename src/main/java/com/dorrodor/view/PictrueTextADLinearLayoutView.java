/*
 * Image-and-text ad card with a header of avatar and scrolling title, a content line, a large
 * central image, and a footer with a label and a download button. The constructor first builds
 * this tree in code with vertical orientation. It then clears that tree, inflates the
 * layout_pingxiao_tuwen resource and finds six child views by resource name. Finally it attaches a
 * DownloadClickListener to the button. The public setters write text or images into the views that
 * were found, and the central image goes through BitmapHelper.showImage.
 */
package com.dorrodor.view;

import core.AdClickListener;
import core.BitmapHelper;
import core.DownloadClickListener;
import core.ResUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrodor.init.SdkInit;

/**
 * 图文广告的UI
 */
public class PictrueTextADLinearLayoutView extends LinearLayout{
	
	/**
	 * Each field is assigned twice in the constructor; after it returns, all six point at views
	 * from the inflated XML layout.
	 */
	private Button rightButton;
	private ImageView headImageView;
	private TextView titleView;
	private TextView contentView;
	private GifView centerImageView;
	private TextView bottomLeftTextView;

	public PictrueTextADLinearLayoutView(Context context) {
		this(context, null);
		
	}

	public PictrueTextADLinearLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@SuppressLint("NewApi")
	public PictrueTextADLinearLayoutView(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		// Set before the views are added and not reset by removeAllViews, so it also applies after
		// the XML layout is inflated into this container.
		this.setOrientation(LinearLayout.VERTICAL);
		// 新建layout1,头像,1相对布局的标题,2垂直布局的正文,"推广",立即下载
		// 上
		RelativeLayout rlTop = new RelativeLayout(context);
		// 左上headImageView
		headImageView = new CircleImageView(context);
		// An id is needed so the title's RIGHT_OF rule below can refer to this view.
		headImageView.setId(8362393);
		RelativeLayout.LayoutParams headImageViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headImageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		headImageView.setLayoutParams(headImageViewLayoutParams);
		headImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// 右上的标题
		
		titleView = new TextView(context);
		// A single line is needed for the MARQUEE ellipsize to scroll the title instead of
		// wrapping it; the repeat limit of 10000 keeps it scrolling many times.
		titleView.setSingleLine(true);
		// 滚动
		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		titleView.setMarqueeRepeatLimit(10000);
		RelativeLayout.LayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Every size in this tree is passed through ResUtils.dip2px before use.
		titleViewLayoutParams.leftMargin = ResUtils.dip2px(context, 10);
		titleViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Puts the title just right of the avatar, and both are vertically centered in the top
		// row.
		titleViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, headImageView.getId());
		titleView.setLayoutParams(titleViewLayoutParams);
		// 添加到布局
		rlTop.addView(headImageView);
		rlTop.addView(titleView);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lparams.gravity = Gravity.CENTER_VERTICAL;
		rlTop.setLayoutParams(lparams);
		this.addView(rlTop);
		// 中
		contentView = new TextView(context);
		LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentViewParams.topMargin = ResUtils.dip2px(context, 5);
		this.addView(contentView, contentViewParams);

		// 大图
		centerImageView = new GifView(context);
		centerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams centerImageViewLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		centerImageViewLayoutParams.topMargin = ResUtils.dip2px(context, 5);
		// The FIT_XY scale with MATCH_PARENT width stretches the image to the card width.
		this.addView(centerImageView, centerImageViewLayoutParams);
		// 底部
		RelativeLayout rlBottom = new RelativeLayout(context);
		bottomLeftTextView = new TextView(context);
		// Default footer label that setBottomLeftText can overwrite.
		bottomLeftTextView.setText("推广");
		RelativeLayout.LayoutParams bottomLeftTextViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomLeftTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bottomLeftTextViewLayoutParams.leftMargin = ResUtils.dip2px(SdkInit.getContext(), 5);
		bottomLeftTextView.setLayoutParams(bottomLeftTextViewLayoutParams);
		// 右下的按钮
		rightButton = new Button(context);
		RelativeLayout.LayoutParams rightButtonLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pins the button to the right edge of the footer while the label sits at the left.
		rightButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightButtonLayoutParams.rightMargin = ResUtils.dip2px(SdkInit.getContext(), 5);
		rightButtonLayoutParams.width = ResUtils.dip2px(SdkInit.getContext(), 80);// 宽度
		rightButtonLayoutParams.height = ResUtils.dip2px(SdkInit.getContext(), 30);// 高度
		rightButton.setLayoutParams(rightButtonLayoutParams);
		rightButton.setText("立即下载");
		rightButton.setTextSize(ResUtils.dip2px(SdkInit.getContext(), 4));
		int radius = ResUtils.dip2px(SdkInit.getContext(), 2);

		int topColor = Color.parseColor("#88aa77");
		int bottomColor = Color.parseColor("#669966");
		// Vertical two-colour gradient from the top colour to the bottom colour.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, bottomColor});
		// GradientDrawable.RECTANGLE是长方形
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 线性渐变
		// Eight values, one x and one y radius for each of the four corners, all equal, so every
		// corner gets the same rounding.
		gradientDrawable.setCornerRadii(new float[] { radius, radius, radius,	radius, radius, radius, radius, radius });
		gradientDrawable.setBounds(new Rect(0, 0, ResUtils.dip2px(SdkInit.getContext(), 24), ResUtils.dip2px(SdkInit.getContext(), 8)));
		rightButton.setBackgroundDrawable(gradientDrawable);
		
		rightButton.setFocusable(false);
		// This listener belongs to the button built here; removeAllViews below drops that button,
		// so the button on screen uses the DownloadClickListener set at the end.
		rightButton.setOnClickListener(new AdClickListener(this));
		rlBottom.addView(bottomLeftTextView);
		rlBottom.addView(rightButton);

		LinearLayout.LayoutParams rlBottomParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlBottomParams.topMargin = ResUtils.dip2px(context, 5);
		rlBottom.setLayoutParams(rlBottomParams);
		this.addView(rlBottom);
		
		// 加载XML布局并获取控件
		int layoutId = ResUtils.getResId("layout", "layout_pingxiao_tuwen");
		// The XML layout replaces the views built above and is inflated with the SDK context.
		this.removeAllViews();
		// Attaches the inflated children to this container, which removeAllViews has just emptied,
		// so only the XML views remain.
		LayoutInflater.from(SdkInit.getContext()).inflate(layoutId, this,	true);
		int headImageViewIdInt = ResUtils.getResId("id", "iv_head");
		int titleViewIdInt = ResUtils.getResId("id", "tv_head");
		int contentViewIdInt = ResUtils.getResId("id", "tv_content");
		int centerImageViewIdInt = ResUtils.getResId("id", "gv_body");
		int rightButtonIdInt = ResUtils.getResId("id", "bt_download");
		int bottomLeftTextViewIdInt = ResUtils.getResId("id", "tv_left");

		// The fields now point at the inflated views, so every setter below acts on the XML views.
		rightButton = (Button) this.findViewById(rightButtonIdInt);
		// Each cast fails with ClassCastException if the layout's view for that id has another
		// type.
		contentView = (TextView) this.findViewById(contentViewIdInt);
		headImageView = (ImageView) this.findViewById(headImageViewIdInt);
		titleView = (TextView) this.findViewById(titleViewIdInt);
		centerImageView = (GifView) this.findViewById(centerImageViewIdInt);
		bottomLeftTextView = (TextView) this.findViewById(bottomLeftTextViewIdInt);
		// Set on the button found in the inflated layout, which is the one shown.
		rightButton.setOnClickListener(new DownloadClickListener(this));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * 设置View的大小的尺寸
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置底部左边的文字,默认是推广
	 * 
	 * @param str
	 */
	public void setBottomLeftText(String str) {
		bottomLeftTextView.setText(str);
	}
	
	/**
	 * 设置中央的一张图片
	 * @param bitmap
	 * @param isGif
	 * @param gifBytes
	 * @param rect
	 */
	public void setCenterOneImageBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect){
		// Passes the GIF flag and bytes through so the central GifView can show an animated image.
		BitmapHelper.showImage(this.centerImageView, bitmap, isGif, gifBytes, rect);
	}

	/**
	 * 设置内容
	 * 
	 * @param content
	 */
	public void setConment(String content) {
		contentView.setText(content);
	}

	/**
	 * 设置头像
	 * 
	 * @param bitmap
	 */
	public void setHeadImageBitmap(Bitmap bitmap) {
		// Sets the bitmap directly, with no GIF handling.
		headImageView.setImageBitmap(bitmap);
	}

	/**
	 * 右边的按钮的文字,默认是立即下载.
	 * 
	 * @param str
	 */
	public void setRightButtonText(String str) {
		// Replaces the button's current text.
		rightButton.setText(str);
	}

	/**
	 * 设置标题
	 * 
	 * @param str
	 */
	public void setTitle(String str) {
		titleView.setText(str);
	}

}
