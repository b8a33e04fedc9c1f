/*
 * Frame container that stacks a loading view, an error view and an empty view supplied by
 * subclasses, each filling the frame. It switches which of them is visible. The constructor adds
 * whichever create methods return non-null, then posts a LoadingStateRunnable to the Activity's UI
 * thread. The set methods swap a state view for a new one and update the matching field.
 * showLoadingState shows the loading view and hides the other two.
 */
package com.dorrodor.view;

import core.LoadingStateRunnable;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrodor.util.ViewUtils;

public abstract class MyLoadingPager extends FrameLayout {

	/**
	 * Public and read by the static showLoadingState together with the two private state fields.
	 */
	public  View loadingView;
	private View errorView;
	private View emptyView;
	private Context context;

	public MyLoadingPager(Context context) {
		super(context);
		// The context is cast to Activity at the end of this constructor, so it must be an
		// Activity or construction throws ClassCastException.
		this.context = context;

		// 1、要显示那种不同的状态的布局，所以就要把所有的不同的布局文件加载进帧布局中，默认让其显示为显示等待状态
		loadingView = createLoadingView();
		if (loadingView != null) {
			addView(loadingView, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		errorView = createErrorView();
		if (errorView != null) {
			addView(errorView, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		emptyView = createEmptyView();
		if (emptyView != null) {
			addView(emptyView, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		// 2、只有在主线程才能操作UI，所以通过runOnUiThread()切换显示状态
		((Activity) this.context).runOnUiThread(new LoadingStateRunnable(this));
	}

	/**
	 * 替换布局
	 * 
	 * @param original_vew
	 * @param replaced_view
	 */
	private void replaceView(View original_vew, View replaced_view) {
		// The new view goes on top as the last child. The setters then point their field at it,
		// so showLoadingState toggles the views now shown.
		if (original_vew == null) {
			// Only the incoming view must be non-null; the view being replaced may be null, as in
			// setSuccessView.
			throw new IllegalArgumentException("要设置的View can not be null");
		}
		// 移除原来布局的面板
		ViewUtils.removeSelfFromParent(original_vew);
		// 移除要替换布局的面板
		ViewUtils.removeSelfFromParent(replaced_view);
		// 添加新的布局
		this.addView(original_vew);
	}

	/**
	 * Called from the base constructor before subclass field initializers run, so implementations
	 * cannot rely on subclass fields; returning null leaves that state out.
	 */
	public abstract View createLoadingView();

	public abstract View createErrorView();

	public abstract View createEmptyView();

	public void setEmptyView(View emptyView) {
		replaceView(emptyView, this.emptyView);
		this.emptyView = emptyView;
	}

	public void setErrorView(View errorView) {
		replaceView(errorView, this.errorView);
		this.errorView = errorView;
	}

	public void setLoadingView(View loadingView) {
		replaceView(loadingView, this.loadingView);
		this.loadingView = loadingView;
	}

	public void setSuccessView(View successView) {
		// The success view is added on top and kept in no field, so showLoadingState never hides
		// it.
		replaceView(successView, null);
	}
	
	/**
	 * 显示加载时的状态
	 */
	public static void showLoadingState(MyLoadingPager loadingPager) {
		// The hidden views are set INVISIBLE, not GONE, so they keep their place in the frame;
		// each null check covers a create method that returned null.
		if (null != loadingPager.loadingView) {
			loadingPager.loadingView.setVisibility(View.VISIBLE);
		}
		if (null != loadingPager.errorView) {
			loadingPager.errorView.setVisibility(View.INVISIBLE);
		}
		if (null != loadingPager.emptyView) {
			loadingPager.emptyView.setVisibility(View.INVISIBLE);
		}
	}

}
