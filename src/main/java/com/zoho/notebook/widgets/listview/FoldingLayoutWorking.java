package com.zoho.notebook.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a note group row that folds open in the list.
 */
public class FoldingLayoutWorking extends FrameLayout {

    public FoldingLayoutWorking(Context context) {
        super(context);
    }

    public FoldingLayoutWorking(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldingLayoutWorking(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
