/*
 * Stands in for the image-labeling detector: the ML Kit image-labeling library is not available to
 * this build, so no objects are reported.
 */
package com.zoho.notebook.mlutils

import android.content.Context

object ObjectDetectionUtils {

    suspend fun detectObjectsAboveConfidence(context: Context, path: String, confidence: Float): ArrayList<String> {
        return ArrayList()
    }
}
