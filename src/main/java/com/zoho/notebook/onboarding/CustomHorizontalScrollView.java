/*
 * Horizontal scroll view that can be switched off, swaps in a custom scroller by reflection, caps
 * positive fling velocity, and turns touches into swipe and scroll callbacks. Touches from its own
 * onTouchEvent or forwarded through setGridTouchDown reach onGridOrListOrScrollTouch, which tracks
 * the down position and velocity and on release reports a swipe or a plain scroll change.
 * onScrollChanged records the current x, reports each change, and fires onScrollEnd once x reaches
 * the target from setScrollPositionValue. A listener must be set before any touch or scroll, since
 * it is called without a null check.
 */
package com.zoho.notebook.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.HorizontalScrollView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.NBUtil;

import java.lang.reflect.Field;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    /**
     * Stays null if the reflection in setCustomScroller fails.
     */
    public ScrollerCustomDuration mScroller;
    public static final int SCROLL_DURATION = 300;
    public static final int MIN_DISTANCE = 100;
    public static final int MIN_VELOCITY = 500 ;
    /**
     * maxXVelocity holds the absolute x velocity from the latest move, in pixels per second, reset
     * to 0 on each down.
     */
    public float downX, upX , maxXVelocity;
    public onHorizontalScrollListener scrollListener;
    public int currentScrollXValue = 0;
    public VelocityTracker velocityTracker = null;
    /**
     * Target x for onScrollEnd; -1 means no target is pending.
     */
    public int scrollPosition = -1;
    public boolean scroll_enabled = true;
    public int deviceWidth ;


    public CustomHorizontalScrollView(Context context) {
        super(context);
        deviceWidth = DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context));
        setCustomScroller();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deviceWidth = DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context));
        setCustomScroller();
    }

    public void setCustomScroller() {
        try {
            Class<?> superClass = getClass();
            // Walks up from the runtime class so that subclasses of this view also reach the
            // framework class declaring mScroller.
            while(!superClass.getName().equals("android.widget.HorizontalScrollView")){
                superClass = superClass.getSuperclass();
            }
            Field scrollerField = superClass.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            mScroller = new ScrollerCustomDuration(getContext());
            scrollerField.set(this, mScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /*Called to determine whether to intercept the TouchEvent */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are never intercepted and go to children; an
        // IllegalArgumentException from the framework counts as no intercept.
        if (scroll_enabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        }
        return false;
    }

    /*You can change the <i>startScroll</i> method, to your custom-duration */
    public void startCustomScrollTo(int x, int y , int fromX , int fromY){

        // Arguments go straight to startScroll with the fixed 300 ms duration; invalidate requests
        // a redraw, during which the view steps the running scroll.
        mScroller.startScroll(x, y, fromX, fromY, SCROLL_DURATION);
        invalidate();
    }

    public void setScrollListener(onHorizontalScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollPositionValue(int position) {
        this.scrollPosition = position;
    }

    public int getCurrentScrollXValue() {
        return currentScrollXValue;
    }

    /** A callback that notifies clients when the scrollview has been
     * scrolled. */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        currentScrollXValue = l;
        scrollListener.onScrollUpdateListener(l);
        // Fires only on an exact match with the target, then clears it so it fires once.
        if (scrollPosition == l){
            scrollListener.onScrollEnd(l);
            scrollPosition = -1;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }


    /** Called when touch event occurs */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Swipe tracking sees each event first and its result is ignored, so the framework
            // still scrolls; any exception is logged and the event reported unhandled.
            if (scroll_enabled) {
                onGridOrListOrScrollTouch(ev);
                return super.onTouchEvent(ev);
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return false;
    }

    public void setScrollingEnabled(boolean enabled) {
        scroll_enabled = enabled;
    }

    /** Called from Grid on touch event occurs */
    public void setGridTouchDown(MotionEvent ev){
        if(scroll_enabled){
            onGridOrListOrScrollTouch(ev);

        }
    }

    @Override
    public void fling(int velocityX) {
        // Only positive velocities are capped: 2000 becomes 550, while -2000 passes unchanged.
        if(velocityX > 550){
            velocityX = 550;
        }
        super.fling(velocityX);
    }

    /** Main logic to detect swipe
     *  Handle swipe only if
     *  1. x is greater than min distance (Limit)
     *  2. xVelocity is greater than min velocity
     */
    public boolean onGridOrListOrScrollTouch(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                maxXVelocity = 0; //Resetting velocity for each touch event
                // Action 0 tells the listener a touch began at the current scroll x; action 1
                // below marks a release that was not a swipe.
                scrollListener.onHorizontalScrollChanged(currentScrollXValue,0);
                break;
            case MotionEvent.ACTION_MOVE:
                if(velocityTracker!=null){

                    /*add current motion event to velocity tracker */
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the same unit as MIN_VELOCITY.
                    velocityTracker.computeCurrentVelocity(1000);
                    maxXVelocity = Math.abs(velocityTracker.getXVelocity());
                }
                break;
            case MotionEvent.ACTION_UP:
                int samplePosition = currentScrollXValue;
                upX = event.getX();
                // Positive when the finger moved left. Down at 300 and up at 100 gives 200, past
                // MIN_DISTANCE, so with velocity above 500 this reports onSwipeRight; up at 450
                // gives -150 and onSwipeLeft.
                float deltaX = downX - upX;
                if (Math.abs(deltaX) > MIN_DISTANCE && maxXVelocity > MIN_VELOCITY) {
                    if (deltaX < 0) {
                        scrollListener.onSwipeLeft(samplePosition);
                        return true;
                    }
                    if (deltaX > 0) {
                        scrollListener.onSwipeRight(samplePosition);
                        return true;
                    }
                }else if (deltaX != 0 ){
                    scrollListener.onHorizontalScrollChanged(samplePosition,1);
                }

                break;
        }
        return false;

    }

    public interface onHorizontalScrollListener{
        void onSwipeLeft(int position);
        void onSwipeRight(int position);
        void onHorizontalScrollChanged(int position,int action);
        void onScrollUpdateListener(int position);
        void onScrollEnd(int position);
    }

}
