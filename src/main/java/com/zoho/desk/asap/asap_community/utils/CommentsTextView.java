/*
 * A text view that reports each completed layout pass to one optional listener, passing itself so
 * that the listener can read its laid-out state.
 */
package com.zoho.desk.asap.asap_community.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CommentsTextView extends AppCompatTextView {

    private OnLayoutListener listener;

    public CommentsTextView(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The listener runs only after the superclass finishes layout, and setting a new listener
        // replaces the previous one.
        super.onLayout(changed, left, top, right, bottom);
        if (listener != null) {
            listener.onLayout2(this);
        }
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        this.listener = onLayoutListener;
    }

    public interface OnLayoutListener {
        void onLayout2(TextView textView);
    }

    public CommentsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
