/*
 * Opens the image URI through the content resolver and decodes it with a 2048 by 2048 bound,
 * returning null and logging whenever the stream cannot be opened, decoding yields null, or an
 * exception is thrown.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.zoho.notebook.pdfannotation.decodeScaledBitmap

/**
 * Load a scaled bitmap directly from the given image URI
 */
fun loadDirectBitmap(context: Context, imageUri: Uri): Bitmap? {
    return try {
        val inputStream = context.contentResolver.openInputStream(imageUri)
        if (inputStream == null) {
            Log.e("ImageAnnotationDirect", "ERROR: Cannot open input stream for image URI: $imageUri")
            return null
        }
        // use closes the stream once decoding finishes or throws, and the decoded bitmap or null
        // becomes the value of the try expression.
        inputStream.use { stream ->
            decodeScaledBitmap(stream, 2048, 2048).also { bitmap ->
                if (bitmap == null) {
                    Log.e("ImageAnnotationDirect", "ERROR: Failed to decode bitmap from URI: $imageUri")
                }
            }
        }
    } catch (e: SecurityException) {
        // SecurityException is caught before the general Exception so a missing URI permission is
        // logged on its own path, and both paths return null.
        Log.e("ImageAnnotationDirect", "ERROR: SecurityException loading image: ${e.message}", e)
        Log.e("ImageAnnotationDirect", "Stack trace:", e)
        null
    } catch (e: Exception) {
        Log.e("ImageAnnotationDirect", "ERROR: Exception loading image: ${e.message}", e)
        Log.e("ImageAnnotationDirect", "Exception type: ${e.javaClass.name}")
        e.printStackTrace()
        null
    }
}
