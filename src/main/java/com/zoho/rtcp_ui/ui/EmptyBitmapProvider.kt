/*
 * Asks Bitmap.createBitmap for a zero-by-zero ARGB_8888 bitmap, whatever string is passed.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

private object EmptyBitmapProvider {
    operator fun invoke(value: String) = Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888)
}
