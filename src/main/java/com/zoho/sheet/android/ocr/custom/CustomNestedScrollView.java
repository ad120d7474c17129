/*
 * Nested scroll view with the same interception rule as the horizontal one: when an attached
 * listener reports touchEventHandled, it declines to intercept so the children keep the touch.
 * Otherwise NestedScrollView's default logic decides. Both the intercept and touch callbacks log
 * the event action before delegating.
 */
package com.zoho.sheet.android.ocr.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
    InterceptTouchListener interceptTouchListener;
    float prevX, prevY;

    public CustomNestedScrollView(Context context) {
        this(context, null);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouchListener(InterceptTouchListener interceptTouchListener){
        this.interceptTouchListener = interceptTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a null listener, the default interception applies.
        if(interceptTouchListener != null && interceptTouchListener.touchEventHandled())
            return false;

        Log.d("CustomNestedScrollView", "onInterceptTouchEvent: " + ev.getAction());

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch handling itself is unchanged here; the event is only logged.
        Log.d("CustomNestedScrollView", "onTouchEvent: " + ev.getAction());
        return super.onTouchEvent(ev);
    }
}
