package com.zoho.zia.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image preview's picture; each preview starts it at its own size (resetZoom).
 */
public final class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetZoom() {
        setScaleX(1f);
        setScaleY(1f);
    }
}
