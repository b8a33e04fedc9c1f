/*
 * Adds horizontal row dragging to ListView, all driven from onTouchEvent. ACTION_DOWN records the
 * touch point, the row under it and a new VelocityTracker; ACTION_MOVE decides once whether the
 * gesture is a slide and then moves that row's view by translationX; ACTION_UP or ACTION_CANCEL
 * either calls slideOut or animates the row back. slideOut reports the removal through the
 * RemoveListener given to setRemoveListener only after the row has left the screen. The view
 * itself deletes no data, and events that are not part of a slide go on to ListView.
 */
package com.torvetra.memorandum.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可以左右滑动删除条目的ListView。
 * 条目跟着手指横向移动；松手时超过条目宽度的三分之一或快速横扫，条目从那一侧滑出后回调
 * removeItem，否则滑回原位。纵向移动照常滚动列表，点击照常是点击。
 */
public class SlideCutListView extends ListView {
    /** 快速横扫的速度，像素每秒 */
    private static final int SNAP_VELOCITY = 600;
    /**
     * Length in ms of both the slide-out and the slide-back animations.
     */
    private static final int DURATION = 200;

    /**
     * The distance in pixels a finger may move before it counts as a drag, scaled to screen
     * density by ViewConfiguration.
     */
    private final int touchSlop;
    private RemoveListener removeListener;
    private VelocityTracker velocityTracker;
    /**
     * itemView and slidePosition describe the row under the finger at ACTION_DOWN; itemView is
     * null when the touch hit no row, and no slide can start then.
     */
    private View itemView;
    private int slidePosition;
    private float downX;
    private float downY;
    /**
     * True from the move that starts a slide until the release; while it is true, moves and the
     * release are kept from ListView.
     */
    private boolean isSlide;

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isSlide = false;
                slidePosition = pointToPosition((int) downX, (int) downY);
                // getChildAt takes an index among the visible children, so the adapter position is
                // made relative to the first visible row: position 7 with first visible position 5
                // gives child 2.
                itemView = slidePosition == INVALID_POSITION ? null
                        : getChildAt(slidePosition - getFirstVisiblePosition());
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                // dx is measured from the down point, not from the previous move, so the row's
                // offset always equals the finger's total horizontal travel.
                float dx = ev.getX() - downX;
                // Decides once, on the first move past the slop, that the row follows the finger.
                if (!isSlide && itemView != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    isSlide = true;
                    // Cancels the list's own tap, press and scroll for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isSlide) {
                    itemView.setTranslationX(dx);
                    // Returning without calling super keeps ListView from scrolling the list while
                    // a row follows the finger.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSlide) {
                    isSlide = false;
                    velocityTracker.addMovement(ev);
                    // 1000 gives pixels per second, the unit SNAP_VELOCITY uses.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float distance = itemView.getTranslationX();
                    // Only ACTION_UP can remove a row, and a CANCEL always slides back. Speed is
                    // tested first and gives the direction: at -800 px/s the row leaves to the
                    // left even if its offset is +50 px. Otherwise the offset must exceed the row
                    // width / 3 in integer division, so a 1080 px row needs more than 360 px.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(velocityX) > SNAP_VELOCITY) {
                        slideOut(velocityX > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT);
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(distance) > itemView.getWidth() / 3) {
                        slideOut(distance > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT);
                    } else {
                        // The row's ViewPropertyAnimator keeps its listener between animations, so
                        // the listener is cleared here to stop a slide-back from ending in
                        // removeItem.
                        itemView.animate().translationX(0).setDuration(DURATION).setListener(null);
                    }
                    recycleVelocityTracker();
                    return true;
                }
                // A gesture that never became a slide still frees its tracker, and ListView then
                // handles the release as a tap or the end of a scroll.
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 条目从 direction 一侧滑出，然后回调 removeItem。
     */
    private void slideOut(final RemoveDirection direction) {
        // Copied into finals because the next ACTION_DOWN overwrites itemView and slidePosition,
        // possibly before the 200 ms animation ends.
        final View view = itemView;
        final int position = slidePosition;
        // A shift by the whole list width takes the row fully out of sight on that side.
        int width = direction == RemoveDirection.RIGHT ? getWidth() : -getWidth();
        view.animate().translationX(width).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared first so this callback does not run again at the end of later
                        // animations of the same view.
                        view.animate().setListener(null);
                        // The row view is reused for the rows below, so it goes back in place.
                        view.setTranslationX(0);
                        if (removeListener != null) {
                            // position is the adapter position captured at ACTION_DOWN.
                            removeListener.removeItem(direction, position);
                        }
                    }
                });
    }

    /**
     * 滑出的方向
     */
    public enum RemoveDirection {
        RIGHT, LEFT
    }

    /**
     * 条目滑出之后的回调
     */
    public interface RemoveListener {
        void removeItem(RemoveDirection direction, int position);
    }
}
