package com.zoho.notebook.pdfannotator.util

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Utility functions for PDF operations
 */
object PdfUtils {

    /**
     * Returns 0 for every failure (no stream, unreadable or invalid PDF), so callers cannot tell
     * an error from an empty document. Runs on the IO dispatcher because it copies and opens
     * files.
     */
    suspend fun getPageCount(context: Context, uri: Uri): Int = withContext(Dispatchers.IO) {
        var renderer: PdfRenderer? = null
        var fileDescriptor: ParcelFileDescriptor? = null
        var tempFile: File? = null

        try {
            val resolver = context.contentResolver

            // Try to get file descriptor directly first
            fileDescriptor = try {
                resolver.openFileDescriptor(uri, "r")
            } catch (e: Exception) {
                Log.w("PdfUtils", "Failed to open file descriptor directly: ${e.message}")
                null
            }

            // If direct access failed, copy to temp file
            if (fileDescriptor == null) {
                Log.w("PdfUtils", "File descriptor is null, trying to copy to temp file")
                val inputStream = resolver.openInputStream(uri)
                if (inputStream == null) {
                    Log.e("PdfUtils", "Cannot open input stream - permission may not be granted")
                    // No temp file exists yet at this point, so there is nothing to clean up
                    // beyond the finally block's null checks.
                    return@withContext 0
                }

                // Create temp file for copying
                tempFile = File(context.cacheDir, "temp_pdf_${System.currentTimeMillis()}.pdf")

                // Copy content from URI to temp file
                FileOutputStream(tempFile).use { output ->
                    inputStream.copyTo(output, bufferSize = 8192)
                }
                inputStream.close()

                // Open the temp file
                fileDescriptor = ParcelFileDescriptor.open(
                    tempFile,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            }

            // Only reachable if ParcelFileDescriptor.open returns null; it otherwise throws, which
            // the catch blocks turn into 0.
            if (fileDescriptor == null) {
                Log.e("PdfUtils", "Failed to get file descriptor")
                return@withContext 0
            }

            // PdfRenderer needs a seekable descriptor; content URIs that only stream are handled
            // by the temp-file copy above.
            renderer = PdfRenderer(fileDescriptor)
            val count = renderer.pageCount

            // A zero count is still returned as-is after logging, not treated as an error.
            if (count <= 0) {
                Log.e("PdfUtils", "WARNING: PDF reports 0 pages but file exists. File size: ${fileDescriptor.statSize}")
                Log.e("PdfUtils", "This might indicate: 1) PDF is corrupted, 2) Permission issue, 3) File format issue")
            }

            count
        } catch (e: SecurityException) {
            Log.e("PdfUtils", "SecurityException getting page count: ${e.message}", e)
            e.printStackTrace()
            0
        } catch (e: IllegalArgumentException) {
            Log.e("PdfUtils", "IllegalArgumentException - PDF might be corrupted or invalid: ${e.message}", e)
            e.printStackTrace()
            0
        } catch (e: Exception) {
            Log.e("PdfUtils", "Exception getting page count: ${e.javaClass.simpleName}: ${e.message}", e)
            e.printStackTrace()
            0
        } finally {
            // Each close is guarded separately so a failure closing the renderer still lets the
            // descriptor close and the temp file be deleted.
            try {
                // The renderer is closed before the descriptor it was built on.
                renderer?.close()
            } catch (e: Exception) {
                Log.e("PdfUtils", "Error closing renderer", e)
            }
            try {
                fileDescriptor?.close()
            } catch (e: Exception) {
                Log.e("PdfUtils", "Error closing file descriptor", e)
            }
            // Clean up temp file if we created one
            tempFile?.let {
                try {
                    // Delete runs after the descriptor is closed, so the copied file is removed
                    // only once nothing reads it.
                    it.delete()
                } catch (e: Exception) {
                    Log.e("PdfUtils", "Error deleting temp file", e)
                }
            }
        }
    }
}
