/*
 * Turns touches on a frame layout into OnSwipeListener calls: horizontal flings become swipe
 * calls, and single taps become tap-to-focus calls that carry the MotionEvent. Each touch event
 * goes first to a GestureDetector that wraps a CustomGestureDetector subclass. The listener may be
 * left null, since each callback checks it first.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CameraOverlay extends FrameLayout{

    private OnSwipeListener onSwipeListener;

    public CameraOverlay(Context context) {
        super(context);
    }

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CameraOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Built in a field initializer, so it exists before any constructor body runs.
     */
    GestureDetector gestureDetector = new GestureDetector(new CustomGestureDetector() {
        @Override
        public boolean onSwipe(Direction direction) {
            boolean isSwipe = false;
            // Up and down flings return false, so onFling leaves them unconsumed.
            switch (direction){
                case left:
                    isSwipe = true;
                    if(onSwipeListener != null)
                        onSwipeListener.onSwipeRightToLeft();
                    break;
                case right:
                    isSwipe = true;
                    if(onSwipeListener != null)
                        onSwipeListener.onSwipeLeftToRight();
                    break;
            }
            return isSwipe;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onSwipeListener != null) {
                onSwipeListener.onTapToFocus(e);
            }
            return true;
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // CustomGestureDetector.onDown returns true, so the detector claims each ACTION_DOWN and
        // this view keeps getting the rest of the gesture; any event the detector rejects falls
        // back to FrameLayout.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
