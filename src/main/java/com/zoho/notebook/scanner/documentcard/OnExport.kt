/*
 * Writes OCR text to a file, then shares that file from the main dispatcher.
 */
package com.zoho.notebook.scanner.documentcard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.text.Charsets

internal class OnExport(
    private val ocrFile: File,
    private val ocrContents: String,
    private val fragment: DocumentFragment,
    private val fileName: String
) {
    suspend fun run() {
        // The text is encoded as UTF-8, and any existing content in the file is replaced.
        ocrFile.writeText(ocrContents, Charsets.UTF_8)
        // Sharing starts only after the write has finished, so the shared file is complete.
        withContext(Dispatchers.Main) {
            OnExportShare(fragment, fileName, ocrFile).share()
        }
    }
}
