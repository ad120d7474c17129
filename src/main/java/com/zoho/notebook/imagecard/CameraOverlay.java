package com.zoho.notebook.imagecard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo card's CameraOverlay, used by the image card layouts.
 */
public class CameraOverlay extends com.zoho.notebook.photocard.CameraOverlay {

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
