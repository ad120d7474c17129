package com.zoho.zlabs.imageenhancement.library

import android.content.Context
import android.graphics.Bitmap
import com.zoho.zlabs.shadowremoval.library.AdaptiveTextEnhancement
import com.zoho.zlabs.smartcropping.library.ModelInterpreter
import com.zoho.zlabs.smartcropping.library.SmartCropResult

/**
 * Entry point of the zlabs image library, written from its caller (ZLabsImageEnhancer) over the
 * library parts the tree holds: corner detection runs ModelInterpreter (assets/model.tflite), and
 * enhancement runs AdaptiveTextEnhancement (OpenCV), the one enhancement pass the tree has, so
 * enhanceImage and removeShadow both use it. Each part is set up on first use; when it can't be
 * (no model asset, no OpenCV library) corners are reported as not detected and images as null.
 */
class ImageEnhancement private constructor(private val context: Context) {

    private var interpreter: ModelInterpreter? = null
    private var textEnhancement: AdaptiveTextEnhancement? = null

    private fun interpreter(): ModelInterpreter? {
        interpreter?.let { return it }
        return try {
            ModelInterpreter(context).also {
                it.initialise()
                interpreter = it
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun textEnhancement(): AdaptiveTextEnhancement? {
        textEnhancement?.let { return it }
        return try {
            AdaptiveTextEnhancement().also {
                it.initialize()
                textEnhancement = it
            }
        } catch (e: Exception) {
            null
        } catch (e: UnsatisfiedLinkError) {
            null
        }
    }

    /** Corners are fractions (0..1) of the bitmap's width and height. */
    fun getCorners(bitmap: Bitmap): SmartCropResult {
        val model = interpreter() ?: return SmartCropResult(null, false)
        return try {
            model.interpret(bitmap)
        } catch (e: Exception) {
            SmartCropResult(null, false)
        }
    }

    fun enhanceImage(bitmap: Bitmap): Bitmap? {
        return removeShadow(bitmap)
    }

    fun removeShadow(bitmap: Bitmap): Bitmap? {
        val enhancement = textEnhancement() ?: return null
        return try {
            enhancement.removeShadow(bitmap)
        } catch (e: Exception) {
            null
        }
    }

    fun close() {
        interpreter?.close()
        interpreter = null
        textEnhancement = null
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ImageEnhancement {
            return ImageEnhancement(context.applicationContext ?: context)
        }
    }
}
