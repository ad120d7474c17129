/*
 * Turns touches on a view into click and long-click callbacks: onTouch saves the view in v and
 * feeds the event to a detector built around this listener, whose tap and long-press callbacks
 * pass v on to onClick or onLongClick.
 */
package com.zoho.zia.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.zia.InternalAccess;

public abstract class AbstractTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public GestureDetector gestureDetector = new GestureDetector(InternalAccess.getContext(), this);
    public View v;

    public abstract boolean onClick(View v, MotionEvent e);

    public abstract void onLongClick(View v, MotionEvent e);

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event makes onTouch return true, so the view keeps receiving the rest
        // of the gesture.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        onLongClick(v, e);
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onClick(v, e);
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.v = v;
        return gestureDetector.onTouchEvent(event);
    }
}
