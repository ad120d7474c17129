/*
 * Opens the image annotation's content URI and decodes it into a Bitmap. Every failure is logged
 * and returns null: an unopenable stream, a failed decode, a revoked permission or any other
 * exception.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.zoho.notebook.pdfannotator.data.models.Annotation

suspend fun loadAnnotationImage(context: Context, annotation: Annotation.Image): Bitmap? {
    return try {
        // This is a non-local return, so a null stream exits the whole function before any
        // decoding starts.
        val stream = context.contentResolver.openInputStream(annotation.imageUri) ?: run {
            Log.e("AnnotationOverlay", "Cannot open input stream for image URI: ${annotation.imageUri}")
            return null
        }
        // use closes the stream after decoding, even when decoding throws.
        stream.use { input ->
            decodeScaledBitmap(input, 2048, 2048).also { bitmap ->
                if (bitmap == null) {
                    Log.e("ImageAnnotation", "Failed to decode bitmap from URI: ${annotation.imageUri}")
                }
            }
        }
    } catch (e: SecurityException) {
        Log.e("AnnotationOverlay", "SecurityException loading image - URI permission may have expired: ${e.message}")
        Log.e("AnnotationOverlay", "Image URI: ${annotation.imageUri}")
        null
    } catch (e: Exception) {
        Log.e("AnnotationOverlay", "Error loading image: ${e.message}", e)
        Log.e("AnnotationOverlay", "Image URI: ${annotation.imageUri}")
        e.printStackTrace()
        null
    }
}
