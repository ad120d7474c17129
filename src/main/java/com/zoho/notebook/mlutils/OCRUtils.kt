/*
 * Reads text from an image file with ML Kit's Latin text recognizer and suspends the caller until
 * recognition finishes.
 */
package com.zoho.notebook.mlutils

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.tasks.await
import java.io.File

object OCRUtils {

    /**
     * Recognises the text of the image at path; blocks are joined by new lines.
     */
    suspend fun getOCR(context: Context, path: String): String {
        val image = InputImage.fromFilePath(context, Uri.fromFile(File(path)))
        // A new recognizer is made for each call, and the finally block closes it even when
        // recognition fails.
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        try {
            // Each text block becomes one line, so an image with no text yields an empty string.
            return recognizer.process(image).await().textBlocks.joinToString("\n") { it.text }
        } finally {
            recognizer.close()
        }
    }
}
