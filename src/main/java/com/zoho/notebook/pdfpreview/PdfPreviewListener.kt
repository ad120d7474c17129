package com.zoho.notebook.pdfpreview

/**
 * Callbacks from the PDF viewer page, delivered on the main thread by [PdfPreviewJsBridge].
 */
interface PdfPreviewListener {

    /** The document finished loading with this many pages. */
    fun onDocumentLoaded(totalPages: Int)

    /** The page now in view, one-based, out of totalPages. */
    fun onVisiblePage(pageOneBased: Int, totalPages: Int)

    /** The page reported an error; the message is never null. */
    fun onLoadError(message: String?)
}
