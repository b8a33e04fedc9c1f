/*
 * Inflates a bar layout, found by name through ResUtils, into this LinearLayout and wires its
 * close and menu images to listener classes that receive this bar. The click listener set with
 * setAdBarClickListener is stored here and handed out only through the static getClickListener,
 * given the bar.
 */
package com.dorrodor.view;

import core.AdBarClickListener;
import core.AdBarCloseClickListener;
import core.AdBarMenuClickListener;
import core.ResUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AdBarView extends LinearLayout {

	private AdBarClickListener clickListener;//点击事件监听
	/**
	 * Public so outside code can reach the menu image; it is assigned in the constructor.
	 */
	public ImageView menuView;

	public void setAdBarClickListener(AdBarClickListener clickListener){
		this.clickListener = clickListener;
	}
	public AdBarView(Context context) {
		this(context, null);
	}
	public AdBarView(Context context,AttributeSet attrs) {
		this(context, attrs,0);
	}
	public AdBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		int layoutBarItem = ResUtils.getResourceId("layout", "item_adbar");
		// With attachToRoot true the inflated bar becomes a child of this view, and the ids are
		// then looked up inside it; a layout without them makes setOnClickListener throw
		// NullPointerException.
		View barView = LayoutInflater.from(context).inflate(layoutBarItem,this, true);
		int closeId = ResUtils.getResourceId("id","img_cha");
		int menuId = ResUtils.getResourceId("id","img_menu");
		ImageView close = (ImageView)barView.findViewById(closeId);
		menuView = (ImageView)barView.findViewById(menuId);

		close.setOnClickListener(new AdBarCloseClickListener(this));
		menuView.setOnClickListener(new AdBarMenuClickListener(this));

	}

	public static AdBarClickListener getClickListener(AdBarView adBarView) {
		return adBarView.clickListener;
	}

}
