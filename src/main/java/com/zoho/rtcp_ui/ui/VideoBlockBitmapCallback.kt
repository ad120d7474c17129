/*
 * Accepts a bitmap and ignores it; invoking this has no effect.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

internal object VideoBlockBitmapCallback {
    operator fun invoke(bitmap: Bitmap) {}
}
