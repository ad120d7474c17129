/*
 * A frame layout that can force itself square, copying its width into its height or its height
 * into its width, according to two boolean attributes read from the CustomSquareView styleable.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zoho.notebook.R;

public class CustomFrameLayout extends FrameLayout {

    /**
     * These flags are set per instance from its styleable attributes.
     */
    private boolean mMatchHeightToWidth;
    private boolean mMatchWidthToHeight;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // obtain extra parameters
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomSquareView,
                0,
                0);

        try {
            // These are indices 0 and 1 of that styleable array; both default to false, as they do
            // under the one-argument constructor, and then no squaring happens.
            mMatchHeightToWidth = ta.getBoolean(0, false);
            mMatchWidthToHeight = ta.getBoolean(1, false);
        } finally {
            // Recycled in finally, so the TypedArray goes back to its pool even if reading throws.
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set a square layout.
        if (mMatchHeightToWidth) {
            setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
        } else if (mMatchWidthToHeight) {
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The height-to-width flag is tested first, so when both are set it wins, here and in
        // onMeasure.
        if (mMatchHeightToWidth) {
            super.onSizeChanged(w, w, oldw, oldh);
        } else if (mMatchWidthToHeight) {
            super.onSizeChanged(h, h, oldw, oldh);
        }
    }
}
