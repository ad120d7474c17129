/*
 * A View with no drawing or state of its own; each constructor passes its arguments to the
 * matching View constructor, so it can be built from code or inflated from XML with attributes and
 * styles.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SelectionBox extends View {

    public SelectionBox(Context context) {
        super(context);
    }

    public SelectionBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectionBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
