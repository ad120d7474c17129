/*
 * Accepts a key and bitmap pair, ignores both, and does nothing.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

internal object VideoPreviewBitmapCallback {
    operator fun invoke(key: String, bitmap: Bitmap) { }
}
