/*
 * Passes each constructor straight to the CircleImageView class of the
 * de.hdodenhof.circleimageview library, adding no drawing, state or behaviour of its own.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view with a fill colour behind the image.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
