/*
 * A RecyclerView that feeds each touch through a CustomGestureDetector. A leftward fling calls
 * onSwipeRightToLeft on the swipe listener. A single tap finds the child under the finger and
 * reports it, with its adapter position, to an ImageGalleryAdapter.OnItemClickListener. Both
 * listeners are optional and can be set at any time.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class CustomRecyclerView extends RecyclerView {

    private OnSwipeListener onSwipeListener;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public void setOnItemClickListener(ImageGalleryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    private ImageGalleryAdapter.OnItemClickListener onItemClickListener;

    GestureDetector gestureDetector = new GestureDetector(new CustomGestureDetector() {
        @Override
        public boolean onSwipe(Direction direction) {
            boolean isSwipe = false;
            // Only leftward flings count; right, up and down return false, so super.onTouchEvent
            // also gets that event.
            switch (direction){
                case left:
                    isSwipe = true;
                    if(onSwipeListener != null)
                        onSwipeListener.onSwipeRightToLeft();
                    break;
            }
            return isSwipe;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e == null) {
                // Falls back to SimpleOnGestureListener's default, which reports the tap as
                // unhandled.
                return super.onSingleTapUp(e);
            }
            View view = findChildViewUnder(e.getX(), e.getY());
            // A tap on empty space between children finds no view and is consumed without a
            // callback.
            if (view != null) {
                // This can be RecyclerView.NO_POSITION for a child that is being removed; it
                // reaches the listener unchanged.
                int position = getChildAdapterPosition(view);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            }
            return true;
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

}
