/*
 * Renders a PDF page into a white ARGB_8888 bitmap of a chosen width, with the height scaled to
 * keep the page's aspect ratio. The page is closed whether rendering succeeds or fails, and a
 * failure returns null.
 */
package com.zoho.notebook.nb_core.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import com.zoho.notebook.nb_core.log.Log

private fun PdfRenderer.Page.createBitmap(bitmapWidth: Int): Bitmap {
    // Height follows the page's aspect ratio. A 612x792 page at width 600 gives 600/612*792 ≈
    // 776.5, which is truncated to 776.
    val bitmapHeight = bitmapWidth / width.toFloat() * height.toFloat()
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(bitmap, 0f, 0f, null)
    return bitmap
}

fun PdfRenderer.Page.renderAndClose(width : Int) : Bitmap? {
    return try {
        val bitmap = createBitmap(width)
        render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        bitmap
    } catch (ex : Exception) {
      Log.logException(ex)
      null
    } finally {
        // The page is closed even when rendering throws, so callers must not touch the page after
        // this returns.
        close()
    }
}
