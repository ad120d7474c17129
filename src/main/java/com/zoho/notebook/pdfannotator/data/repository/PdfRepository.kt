/*
 * Wraps PdfUtils and FileUtils behind suspend functions bound to one Context. Page count, document
 * metadata and page bitmaps are all looked up from the URI on each call. Nothing is cached between
 * calls.
 */
package com.zoho.notebook.pdfannotator.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.zoho.notebook.pdfannotator.data.models.PdfDocument
import com.zoho.notebook.pdfannotator.util.FileUtils
import com.zoho.notebook.pdfannotator.util.PdfUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfRepository(private val context: Context) {

    /**
     * Calls PdfUtils directly, with no dispatcher switch of its own.
     */
    suspend fun getPageCount(uri: Uri): Int = PdfUtils.getPageCount(context, uri)

    /**
     * Both lookups run on the IO dispatcher; lastOpened takes its default at this moment.
     */
    suspend fun getPdfDocument(uri: Uri): PdfDocument = withContext(Dispatchers.IO) {
        val pageCount = PdfUtils.getPageCount(context, uri)
        val name = FileUtils.getFileName(context, uri)
        PdfDocument(uri, name, pageCount)
    }

    /**
     * Width defaults to 1000, and a null bitmap from PdfUtils is returned unchanged.
     */
    suspend fun renderPage(uri: Uri, pageIndex: Int, width: Int = 1000): Bitmap? =
        PdfUtils.renderPage(context, uri, pageIndex, width)
}
