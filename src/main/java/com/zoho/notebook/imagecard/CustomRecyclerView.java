package com.zoho.notebook.imagecard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo card's CustomRecyclerView, used by the image card layouts.
 */
public class CustomRecyclerView extends com.zoho.notebook.photocard.CustomRecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
