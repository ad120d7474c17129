package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

/**
 * Bitmap sink handed to the texture renderer; captures are discarded.
 */
internal object TextureViewBitmapCallback : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Captured bitmaps are ignored
    }
}
