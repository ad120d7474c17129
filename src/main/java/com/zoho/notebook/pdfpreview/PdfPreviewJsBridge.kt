package com.zoho.notebook.pdfpreview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * [JavascriptInterface] target for callbacks from the PDF viewer page. Methods are invoked on a **non-main**
 * thread; marshal to [mainHandler] before touching UI / [PdfPreviewListener].
 */
class PdfPreviewJsBridge(private val listener: PdfPreviewListener?) {

    /**
     * Bound to the main looper so every posted callback runs on the UI thread, whatever thread the
     * page calls from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onDocumentLoaded(totalPages: Int) {
        mainHandler.post { listener?.onDocumentLoaded(totalPages) }
    }

    @JavascriptInterface
    fun onLoadError(message: String?) {
        // A null message from the page is reported as "unknown", so the listener never receives
        // null.
        mainHandler.post { listener?.onLoadError(message ?: "unknown") }
    }

    @JavascriptInterface
    fun onVisiblePage(pageOneBased: Int, totalPages: Int) {
        // The page number is one-based, so the first page arrives as 1.
        mainHandler.post { listener?.onVisiblePage(pageOneBased, totalPages) }
    }
}
