/*
 * Checks whether an ad view is in a position to be shown and offers small view-tree helpers.
 * checkAdPlacement runs its checks in order and stops at the first failure: the host activity is
 * on top, every part of the view is shown, its bounds are on screen, and no later sibling of the
 * view or of any ancestor overlaps it. The private helpers serve those checks; getParents and
 * removeSelfFromParent stand alone.
 */
package com.dorrodor.util;

import core.AdShowCallback;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

public class ViewUtils {
    /**
     * Returns true as soon as a check fails and false only when all of them pass; a null adView
     * also returns true. showCallback.onFail receives a reason for the activity, visibility and
     * overlap checks, but not for off-screen bounds or a non-VISIBLE ancestor.
     */
    public static boolean checkAdPlacement(View adView,Context context,AdShowCallback showCallback){
    	
    	//检查是否可以显示
    	if(adView==null)
    	{
    		return true;
    	}
    	else
    	{
    		//检查当前是否处于TOPMOST Activity
    		if(!isActivityTopmost(adView))
    		{
    			if(showCallback!=null)
    			{
    				Throwable ex=new RuntimeException("Not the page to show the ad");
    				showCallback.onFail(ex.getMessage());
    			}
    			return true;
    		}
        
	    	//显示的布局时必须可见
	    	if(!(adView instanceof ViewGroup ? isGroupShown((ViewGroup)adView) : adView.isShown()))
	    	{
	    		// Reached when a group has any descendant leaf that is not shown, or when a plain
	    		// view is not shown.
	    		if(showCallback!=null)
				{
					Throwable ex=new RuntimeException("Advertising layout must be visible");
					showCallback.onFail(ex.getMessage());
				}
	    		return true;
	    	}
	    	
	    	//广告不能被覆盖
	    	Rect mDecorTop = new Rect();
	    	adView.getGlobalVisibleRect(mDecorTop);
	    	LogUtils.getNewInstance("ListTest").dob("global:"+mDecorTop.top+":top,"+mDecorTop.bottom+":bottom,"+mDecorTop.left+"left:"+mDecorTop.right+":right"+adView.getMeasuredHeight()+"height");
	    	// getGlobalVisibleRect gives screen coordinates, so any negative edge counts as off
	    	// screen.
	    	if(mDecorTop.top < 0 || mDecorTop.bottom < 0|| mDecorTop.left < 0|| mDecorTop.right < 0){
	    		return true;
	    	}
	    	
	    	WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    	// Any edge past the default display's width or height also counts as off screen.
	    	if(mDecorTop.top > windowManager.getDefaultDisplay().getHeight()|| mDecorTop.bottom> windowManager.getDefaultDisplay().getHeight()|| mDecorTop.left > windowManager.getDefaultDisplay().getWidth()|| mDecorTop.right > windowManager.getDefaultDisplay().getWidth()){
	    		return true;
	    	}
	    	
	    	/**
	    	 * 检查是否被其他控件遮挡
	    	 */
	    	ViewGroup v = null;
	    	View childv = adView;
	    	// Walks up the ancestors. In each parent, children that come after the current one in
	    	// index order are drawn later, so any of them whose visible rectangle intersects the
	    	// ad's counts as covering it.
	    	while(childv.getParent() instanceof ViewGroup){
	    		v = (ViewGroup) childv.getParent();
	    		// If the child is not found, the index equals getChildCount and the sibling loop
	    		// does nothing.
	    		int idx = findChildIndex(childv, v);
	    		if (v.getVisibility() != View.VISIBLE){
	    			return true;
	    		}
	    		for(int i=idx+1;i<v.getChildCount();i++){
	    			Rect mDecorTop1 = new Rect();
	    			adView.getGlobalVisibleRect(mDecorTop1);
	    			View view = v.getChildAt(i);
	    			Rect mDecorTop2 = new Rect();
	    			view.getGlobalVisibleRect(mDecorTop2);
	    			if(Rect.intersects(mDecorTop1, mDecorTop2)){
	    				if(showCallback!=null)
	    				{
	    					Throwable ex=new RuntimeException("Advertising should not be covered");
	    					showCallback.onFail(ex.getMessage());
	    				}
	    				return true;
	    			}
	    		}
	    		// The parent becomes the child for the next level, so siblings of every ancestor
	    		// are checked until the parent is no longer a ViewGroup.
	    		childv = v;
			}
        }
		return false;
    }
    
    /**
     * Returns the position of view among v's children, or getChildCount when it is absent.
     */
    private static int findChildIndex(View view, ViewGroup v) {
		int i;
		for (i = 0; i < v.getChildCount(); i++) {
			if (v.getChildAt(i) == view) {
				break;
			}
		}
		return i;
	}
    
    /**
     * Finds the Activity from the view's context, or else from the first ancestor whose context is
     * an Activity, then compares its class name with the top activity of the first running task.
     * Without an Activity, or on any exception, it returns true, so the check passes.
     */
    private static boolean isActivityTopmost(View adView){
    	boolean result=true;
    	try{

	        Activity activity = null;
	        if(adView.getContext() instanceof Activity)
	    	  activity = (Activity)adView.getContext();
	        else{
	        	// 根据类型向上寻找Activity
	        	ViewParent parentView=adView.getParent();
	        	while(parentView!=null && parentView instanceof ViewGroup){
	        		ViewGroup parent=(ViewGroup)parentView;
		        	//检查Activity
		        	if(parent.getContext() instanceof Activity){
		        		activity = (Activity)parent.getContext();
		        		break;
		        	}
		        	else{
		        		parentView=parent.getParent();
		        	}
	        	}
	        }
	    	if(activity==null)
	    	{
	    		return true;
	    	}
	    	else
	    	{
	    		// 确定当前处于最顶层Activity
				ActivityManager am = (ActivityManager) adView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
	    		String message = am.getRunningTasks(1).get(0).topActivity.getClassName();
			    String localActivity = activity.getComponentName().getClassName();
			    return message.equals(localActivity);
	    	}
    	}
    	catch(Exception ex){
    	}
    	return result;
    }
    
    /**
    * check if a group is shown
    * @param adView View group
    * @return boolean
    */
    private static boolean isGroupShown(ViewGroup adView){
        // Recursive: fails on the first child group that is not fully shown or the first leaf that
        // is not shown; a shown group with no children counts as shown.
        boolean result=false;
        if(adView.isShown()){
            for(int i=0;i<adView.getChildCount();i++)
            {
                if(adView.getChildAt(i) instanceof ViewGroup)
                {
                    if(!isGroupShown((ViewGroup)adView.getChildAt(i)))
                        return result;
                }
                else
                {
                    if(!adView.getChildAt(i).isShown())
                        return result;
                }
            }
            return true;
        }
        return result;
    }
    
    /**
     * Logs the class of each ancestor in order, stopping after the first parent that is not a
     * View.
     */
    public static void getParents(View view){
    	while(view.getParent()!=null){
    		LogUtils.getNewInstance("ListTest").dob(view.getParent().getClass().toString());
    		// 顶层的父节点不是View，到此为止
    		if(!(view.getParent() instanceof View)){
    			break;
    		}
    		view=(View) view.getParent();
    	}
    }

    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    public static void removeSelfFromParent(View view){
        if(view == null){
            return;
        }
        ViewParent parentView = view.getParent();
        if(parentView != null && parentView instanceof ViewGroup){
            ViewGroup parent=(ViewGroup)parentView;
            parent.removeView(view);
        }
    }  
}
