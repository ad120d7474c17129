/*
 * Feeds every touch that reaches the list to a GestureDetector and turns confirmed single taps and
 * double taps into callbacks. Each callback names the item view under the finger and that view's
 * adapter position. The item touch listener only watches and never intercepts, so scrolling and
 * the items' own click handling go on as before. When no listener has been set, taps are still
 * detected but reported to no one.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view that reports single and double taps on its items.
 */
public class ZCustomRecyclerView extends RecyclerView {

    public interface ZCustomLayoutListener {
        void onItemClick(View view, int position);

        void onItemDoubleClick(View view, int position);
    }

    private ZCustomLayoutListener listener;

    public ZCustomRecyclerView(Context context) {
        this(context, null);
    }

    public ZCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only after the double-tap timeout passes with no
                // second tap, so a double tap never also produces a single click.
                View child = findChildViewUnder(e.getX(), e.getY());
                if (listener != null && child != null) {
                    listener.onItemClick(child, getChildAdapterPosition(child));
                }
                return child != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (listener != null && child != null) {
                    listener.onItemDoubleClick(child, getChildAdapterPosition(child));
                }
                return child != null;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setListener(ZCustomLayoutListener listener) {
        this.listener = listener;
    }
}
