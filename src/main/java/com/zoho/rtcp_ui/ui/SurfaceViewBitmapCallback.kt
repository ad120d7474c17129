package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

/**
 * Bitmap sink handed to the surface renderer; captures are discarded.
 */
internal object SurfaceViewBitmapCallback : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Captured bitmaps are ignored
    }
}
