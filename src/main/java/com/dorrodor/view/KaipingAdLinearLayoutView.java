/*
 * Full-screen splash ad view that shows a main image and an optional app-ad image, and counts
 * seconds down on a button. The layout is inflated from resources looked up by name.
 * startCountdown stores a listener, calls onCountdownStart and schedules a CountdownTask on a
 * Timer with a one-second period. Each run call lowers the count and updates the button until it
 * reaches zero. It then notifies onCountdownFinish and calls stopTimer, which cancels the Timer
 * and removes this Runnable from the SDK UI handler. The listener, timer and count are
 * per-instance state that these methods share.
 */
package com.dorrodor.view;

import core.BitmapHelper;
import core.CountdownListener;
import core.CountdownTask;
import core.ResUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

import java.util.Timer;

/**
 * 开屏广告的ui
 */
public class KaipingAdLinearLayoutView extends FrameLayout implements Runnable {

	/**
	 *	显示剩余时间
	 */
	public Button countButton;
	/**
	 *	全屏的背景
	 */
	public GifView gifView = null;

	/**
	 * 剩余的秒数
	 */
	private int countdown = 4;
	/**
	 * Declared as ImageView but filled with a cast to GifView in the constructor, so the
	 * gv_app_ads view in the layout must be a GifView.
	 */
	public ImageView adImageView;
	/**
	 * 	发出消息
	 */
	private Timer timer;

	/**
	 * 读秒监听器
	 */
	private CountdownListener listener;

	public KaipingAdLinearLayoutView(Context context) {
		this(context, null);
	}

	public KaipingAdLinearLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 把xml布局动态转为view,并添加到本对象中
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public KaipingAdLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//该方法提供了一种实例化新的View对象的方式
		int layoutId = ResUtils.getResId("layout", "layout_kaiping");
		// Inflated with the SDK context rather than the constructor's context, and attached
		// directly to this frame.
		LayoutInflater.from(SdkInit.getContext()).inflate(layoutId, this, true);
		//获取count倒计时按钮
		int countIdInt = ResUtils.getResId("id", "bt_count");
		int gviewIdInt = ResUtils.getResId("id", "gv_content");
		int adImageViewIdInt = ResUtils.getResId("id", "gv_app_ads");		
		//获取gifView(全屏广告)
		adImageView = (GifView) findViewById(adImageViewIdInt);
		gifView = (GifView) findViewById(gviewIdInt);
		countButton = (Button) findViewById(countIdInt);

	}


	
	/**
	 * 停止读秒
	 */
	public final void stopTimer() {
		try {
			// The null check lets stopTimer be called more than once, for example from run and
			// from outside, without failing.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			// Drops any pending post of this Runnable on the UI handler; exceptions from either
			// step are printed, not thrown.
			SdkInit.getUiHandle().removeCallbacks(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始读秒
	 * 
	 * @param listener
	 *            倒计时监听器
	 */
	public final synchronized void startCountdown(CountdownListener listener) {
		// Only the first listener is accepted: the field is never cleared, so later calls on the
		// same instance do nothing and the countdown starts at most once.
		if (null == this.listener) {
			this.listener = listener;
			LogUtils.getNewInstance("hello").dob("开始openTimer");
			listener.onCountdownStart();
			if (timer == null) {
				timer = new Timer();
				// A delay of 0 gives the first tick at once, then one tick every 1000 ms until
				// cancel.
				timer.schedule(new CountdownTask(this), 0, 1000);
			}
		}
	}

	/**
	 * 每秒执行一次,读秒结束时通知监听器并停止计时
	 */
	@Override
	public void run() {
		// Tracing from the initial 4, four calls show 3, 2, 1 and 0 on the button, and the fifth
		// call notifies onCountdownFinish and stops the timer.
		if (0 == countdown) {
			if (null != listener) {
				listener.onCountdownFinish();
			}
			stopTimer();
		} else {
			countdown--;
			countButton.setText("倒计时:" + countdown);
			LogUtils.getNewInstance("hello").dob(	"开始设置值" + Thread.currentThread().getName() + countdown);
		}
	}

	/**
	 * 设置app广告图片
	 * @param bitmap
	 * @param isGif
	 * @param gifBytes
	 * @param rect
	 */
	public void setImageViewAppAds(Bitmap bitmap,boolean isGif,byte[] gifBytes, final Rect rect){
	    // When both sources are null the view is removed from layout with GONE; if either one is
	    // present, showImage receives both.
	    if(bitmap == null && gifBytes == null){
	    	adImageView.setVisibility(View.GONE);
	    }else{
	    	BitmapHelper.showImage(this.adImageView, bitmap, isGif, gifBytes, rect);
	    }
		
	}
	/**
	 * 设置开屏图片
	 * @param bitmap
	 * @param isGif
	 * @param gifBytes
	 */
	public void setImageViewBitmap(Bitmap bitmap,boolean isGif,byte[] gifBytes,final Rect rect){
		BitmapHelper.showImage(this.gifView, bitmap, isGif, gifBytes, rect);
	}
	
}
