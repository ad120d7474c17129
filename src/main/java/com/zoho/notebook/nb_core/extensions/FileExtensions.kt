/*
 * Compresses a bitmap into this file, as PNG at quality 100 unless told otherwise, and then
 * recycles the bitmap, so callers must not use it afterwards.
 */
package com.zoho.notebook.nb_core.extensions

import android.graphics.Bitmap
import java.io.File

fun File.writeBitmapAndRecycle(bitmap: Bitmap , format : Bitmap.CompressFormat = Bitmap.CompressFormat.PNG , quality : Int = 100) {
    this.outputStream().use {
        bitmap.compress(format, quality, it)
        it.flush()
        if(!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
