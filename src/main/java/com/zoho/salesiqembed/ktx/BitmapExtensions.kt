/*
 * Converts bitmaps to and from Base64 text and byte arrays, and blurs them with a RenderScript
 * intrinsic. The blur takes its context from MobilistenInitProvider's application. It works on a
 * mutable ARGB_8888 copy, so the receiver's pixels are not modified.
 */
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64

import com.zoho.livechat.android.provider.MobilistenInitProvider

import java.io.ByteArrayOutputStream

/**
 * Returns null when no application context is available or the receiver is null.
 */
fun Bitmap?.applyBlur(radius: Int): Bitmap? = MobilistenInitProvider.application()?.let { context ->
    renderScriptBlur(context, radius.toFloat())
}

private fun Bitmap?.renderScriptBlur(context: Context, radius: Float): Bitmap? {
    this ?: return null
    val bitmap = copy(Bitmap.Config.ARGB_8888, true)
    val rs = RenderScript.create(context)
    // RenderScript blur only accepts radii in the range 1..25
    val rsRadius =
        if (radius < 1f) 1f else if (radius > 25f) 25f else radius
    val input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
    val output = Allocation.createTyped(rs, input.type)
    // The U8_4 element matches the four 8-bit channels per pixel of the ARGB_8888 copy.
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setInput(input)
    script.setRadius(rsRadius)
    script.forEach(output)
    output?.copyTo(bitmap)
    // Releases the RenderScript context and both allocations only after the result is copied back
    // into the bitmap.
    rs?.destroy()
    input.destroy()
    output.destroy()
    return bitmap
}

/**
 * Adds a data URI header to the Base64 body so the result can be used where an image URL is
 * expected.
 */
fun Bitmap.toBase64Image(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, quality: Int = 100): String {
    return "data:image/png;base64," + toBase64String(format, quality)
}

fun Bitmap.toBase64String(format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100): String {
    return ByteArrayOutputStream().let {
        compress(format, quality, it)
        // Base64.DEFAULT wraps the output with line breaks.
        Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
    }
}

/**
 * First tries the standard Base64 alphabet. If that throws or yields bytes that are not a
 * decodable image, it retries with the URL-safe alphabet. That retry runs outside runCatching, so
 * its exceptions reach the caller.
 */
fun String.toBitmap(): Bitmap? {
    var bitmap: Bitmap? = null
    runCatching {
        val bitmapBytes = Base64.decode(this, Base64.DEFAULT)
        bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
    }
    if (bitmap != null) {
        return bitmap
    }
    val bitmapBytes = Base64.decode(this, Base64.URL_SAFE)
    bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes?.size.orZero())
    return bitmap
}

fun Bitmap.toByteArray(): ByteArray {
    val outPutStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect on the output.
    compress(Bitmap.CompressFormat.PNG, 100, outPutStream)
    return outPutStream.toByteArray()
}
