/*
 * Horizontal scroll view that lets a listener veto touch interception and logs each touch action
 * it sees. While the listener reports touchEventHandled, onInterceptTouchEvent returns false, so
 * the gesture stays with the child views instead of becoming a scroll. With no listener, or when
 * the listener reports false, the default interception applies.
 */
package com.zoho.sheet.android.ocr.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    InterceptTouchListener interceptTouchListener;
    public static final String TAG = "CustomHorizontalScrollView";

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setInterceptTouchListener(InterceptTouchListener interceptTouchListener){
        this.interceptTouchListener = interceptTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener is asked on every intercept call, so its answer can change partway through
        // a gesture.
        if(interceptTouchListener != null && interceptTouchListener.touchEventHandled())
            return false;

        Log.d(TAG, "onInterceptTouchEvent: " + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onTouchEvent: " + ev.getAction());
        return super.onTouchEvent(ev);
    }
}
