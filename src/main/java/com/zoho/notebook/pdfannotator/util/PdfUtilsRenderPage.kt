/*
 * Renders one page of a PDF at a content Uri into a white-backed ARGB bitmap of the requested
 * width, working on the IO dispatcher. It first asks the content resolver for a read-only
 * descriptor; when that yields nothing, it copies the stream into a cache file and opens that
 * instead. Each failure path logs and returns null, and the finally block releases whatever was
 * opened.
 */
package com.zoho.notebook.pdfannotator.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Returns null instead of throwing; the caller owns the returned bitmap.
 */
suspend fun renderPage(context: Context, uri: Uri, pageIndex: Int, width: Int): Bitmap? = withContext(Dispatchers.IO) {
    // Declared outside the try so the finally block can release whatever was opened before a
    // failure.
    var pdfRenderer: PdfRenderer? = null
    var fileDescriptor: ParcelFileDescriptor? = null
    var tempFile: File? = null
    var page: PdfRenderer.Page? = null
    
    try {
        val contentResolver = context.contentResolver
        var inputStream: InputStream? = null
        
        // Try to open file descriptor directly first
        try {
            fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
        } catch (e: Exception) {
            Log.w("PdfUtils", "Failed to open file descriptor directly: ${e.message}")
        }
        
        // If direct access failed, try to copy to temp file
        if (fileDescriptor == null) {
            Log.w("PdfUtils", "File descriptor is null, trying to copy to temp file")
            inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                // The millisecond timestamp gives each call its own cache file name.
                val tempFileObj = File(context.cacheDir, "temp_pdf_${System.currentTimeMillis()}.pdf")
                // Recorded before the copy so a partly written file is still deleted in finally.
                tempFile = tempFileObj
                
                inputStream.use { input ->
                    FileOutputStream(tempFileObj).use { output ->
                        input.copyTo(output, bufferSize = 8192)
                    }
                }
                fileDescriptor = ParcelFileDescriptor.open(tempFileObj, ParcelFileDescriptor.MODE_READ_ONLY)
            } else {
                Log.e("PdfUtils", "Cannot open input stream - permission may not be granted")
                // Returning here still runs the finally block.
                return@withContext null
            }
        }
        
        if (fileDescriptor == null) {
            Log.e("PdfUtils", "Failed to open file descriptor")
            return@withContext null
        }
        
        // Open renderer
        pdfRenderer = PdfRenderer(fileDescriptor)
        
        val totalPages = pdfRenderer.pageCount
        if (totalPages <= 0) {
            Log.e("PdfUtils", "PDF has 0 pages - file might be corrupted or invalid")
            return@withContext null
        }
        
        if (pageIndex >= totalPages) {
            Log.e("PdfUtils", "Page index $pageIndex is out of range (total pages: $totalPages)")
            return@withContext null
        }
        
        page = pdfRenderer.openPage(pageIndex)
        // Height keeps the page's aspect ratio, truncated: a 612 by 792 page at width 1080 gives
        // 1080 times 1.294, so 1397.
        val height = (width * (page.height.toFloat() / page.width.toFloat())).toInt()
        
        // Create bitmap and clear it with white background before rendering
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Areas the page does not paint stay white instead of transparent.
        bitmap.eraseColor(android.graphics.Color.WHITE)
        
        // Render in print mode
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
        // The bitmap is the block's value and is not released by finally.
        bitmap
    } catch (e: SecurityException) {
        // Both catch blocks log and return null.
        Log.e("PdfUtils", "SecurityException rendering page $pageIndex: ${e.message}", e)
        e.printStackTrace()
        null
    } catch (e: Exception) {
        Log.e("PdfUtils", "Exception rendering page $pageIndex: ${e.message}", e)
        e.printStackTrace()
        null
    } finally {
        // Each release has its own try so one failure does not skip the rest; the page is closed
        // before the renderer.
        try {
            page?.close()
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error closing page", e)
        }
        try {
            pdfRenderer?.close()
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error closing renderer", e)
        }
        try {
            fileDescriptor?.close()
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error closing file descriptor", e)
        }
        try {
            // Runs after the descriptor on the copy is closed.
            tempFile?.delete()
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error deleting temp file", e)
        }
    }
}
