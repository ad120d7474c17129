package com.zoho.notebook.imagecard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo card's CustomFrameLayout, used by the image card layouts.
 */
public class CustomFrameLayout extends com.zoho.notebook.photocard.CustomFrameLayout {

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
