/*
 * Wraps Material's BottomSheetBehavior so that one flag, set through setSlidingDisabled, can
 * switch off the sheet's reaction to gestures at run time. While the flag is true, the intercept,
 * touch, fling and nested-scroll-start callbacks return false without delegating, so the gesture
 * is not handled by this behavior. While it is false, they fall through to the superclass. The
 * three nested-scroll progress callbacks are empty overrides and never delegate, whatever the
 * flag.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/*
* CustomBottomSheetBehavior - created to disable the sliding of bottom sheet dynamically
* */

public class CustomBottomSheetBehavior <V extends View> extends BottomSheetBehavior<V> {

    /**
     * Read by each gesture callback below; it starts false, so the sheet behaves as a stock bottom
     * sheet until disabled.
     */
    private boolean isSlidingDisabled = false;

    public CustomBottomSheetBehavior() {
        super();
    }

    /**
     * This two-argument form is the one CoordinatorLayout uses when the behavior is named in a
     * layout_behavior XML attribute.
     */
    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Returning false leaves the touch stream to the sheet's children instead of capturing it
        // for a drag.
        if (isSlidingDisabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(parent, child, event);
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Reporting the fling as unhandled keeps the sheet from settling to a new state because of
        // it.
        if (isSlidingDisabled) {
            return false;
        } else {
            return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        if (isSlidingDisabled) {
            return false;
        } else {
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Declining here means CoordinatorLayout treats this behavior as not taking part in the
        // nested scroll that is starting.
        if (isSlidingDisabled) {
            return false;
        } else {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        }
    }


    /**
     * Left empty, so scroll deltas from a nested scrolling child are neither consumed nor passed
     * to the superclass.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (isSlidingDisabled) {
            return false;
        } else {
            return super.onTouchEvent(parent, child, event);
        }
    }

    /**
     * The new value applies from the next callback on; no superclass state is reset when it
     * changes.
     */
    public void setSlidingDisabled(boolean isSlidingDisabled) {
        this.isSlidingDisabled = isSlidingDisabled;
    }
}
