/*
 * Describes one PDF by URI and name; lastOpened defaults to creation time in epoch milliseconds.
 */
package com.zoho.notebook.pdfannotator.data.models

import android.net.Uri

data class PdfDocument(
    val uri: Uri,
    val name: String,
    val pageCount: Int = 0,
    val lastOpened: Long = System.currentTimeMillis()
)
