/*
 * Square close button drawn as a black disc with its text on top and a red arc showing progress
 * from 0 to 100. Callers set the progress through setCurrent, and the arc follows it on the next
 * draw.
 */
package com.dorrodor.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class ClickToSkipButton extends Button {

	/**
	 * Progress in percent, read only by onDraw.
	 */
	private int current = 0;
	private Paint backgroundPaint;//背景画笔
	private Paint progressPaint;//进度画笔

	public ClickToSkipButton(Context context) {
		this(context, null);
	}

	public ClickToSkipButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClickToSkipButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		//初始化画笔
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.parseColor("#000000"));
		backgroundPaint.setStrokeWidth(getWidth()/10);
		backgroundPaint.setAntiAlias(true);
		progressPaint = new Paint();
		progressPaint.setColor(Color.parseColor("#ff0000"));//进度画笔是红色
		progressPaint.setStrokeWidth(getWidth()/10);
		progressPaint.setAntiAlias(true);

		setBackgroundColor(Color.TRANSPARENT);
		setGravity(Gravity.CENTER);
		setText("关闭");
	}

	/**
	 * Draws in three layers: the circle centered with a radius of half the width, then the text
	 * via super.onDraw, then the arc over both. The sweep is current/100*360, e.g. 25 gives 90
	 * degrees, starting at 0 degrees (three o'clock) and turning clockwise inside a rectangle
	 * inset by the stroke width on each side.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		//通过 Canvas 画出圆环背景
		canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2, backgroundPaint);
		// The label goes over the circle.
		super.onDraw(canvas);
		//获取当前进度需要显示的弧度
		int angle = (int)(current/100f * 360);
		//获取用来绘制弧度的矩形
		RectF rect = new RectF(progressPaint.getStrokeWidth(), progressPaint.getStrokeWidth(), getWidth() - progressPaint.getStrokeWidth(), getHeight() - progressPaint.getStrokeWidth());
		//通过Canvas画出进度
		canvas.drawArc(rect, 0, angle,false, progressPaint);
	}

	/**
	 * The circle's radius comes from the width, so squaring the view to its smaller side, e.g.
	 * 120x80 to 80x80, keeps the circle inside the bounds.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//为了避免显示变形，要保证控件长宽一致，故需要在测量时获取长宽中的较小值
		int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
		//强制长宽相等
		setMeasuredDimension(min,min);
	}

	public void setAnimationListener(Animator.AnimatorListener l) {
	}

	/**
	 * Does not request a redraw, so a new value appears once the view is next invalidated.
	 */
	public void setCurrent(int current){
		this.current = current;
	}
}
