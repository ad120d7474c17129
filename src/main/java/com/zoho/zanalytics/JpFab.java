/*
 * Subclasses the Material floating action button without changing its behaviour; each constructor
 * passes its arguments to the matching superclass constructor.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating button of the shake-for-feedback screen.
 */
public class JpFab extends FloatingActionButton {

    public JpFab(Context context) {
        super(context);
    }

    /**
     * Called when the view is inflated from layout XML.
     */
    public JpFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JpFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
