/*
 * Plain FrameLayout with a single context constructor and no behaviour of its own.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.widget.FrameLayout;

class PlotAreaView extends FrameLayout {
    public PlotAreaView(Context context) {
        super(context);
    }
}
