package com.zoho.shapes

import android.content.Context
import android.widget.FrameLayout

/**
 * The container ShapeApi.getEtchedLayout fills with the shape views of a slide.
 */
class EtchedArea(context: Context) : FrameLayout(context) {
    init {
        // Shapes may draw outside the container's bounds, for example rotated or overflowing ones.
        clipChildren = false
    }
}
