package com.zoho.notebook.pdfannotation

import com.zoho.notebook.nb_core.log.Log

import kotlinx.coroutines.delay

/** Retries placing the pending shape at the page center until the page bitmap is ready. */
internal suspend fun PdfAnnotateViewModel.placePendingShapeAtCenterCurrentPage1(pageIndex: Int, shapeType: PdfShapeType) {
    val delayMs = 50L
    val maxAttempts = 40 // ~2 seconds
    repeat(maxAttempts) { attempt ->
        delay(delayMs)
        // Returns on the first successful placement; the delay comes before each try, so even a
        // ready page waits 50 ms.
        if (placePendingShapeAtCenterCurrentPageTryPlace(pageIndex, shapeType)) return
    }
    // After 40 attempts of 50 ms the shape stays unplaced and only a warning is logged.
    Log.w("PdfViewModel", "placePendingShapeAtCenter: bitmap not ready for page $pageIndex")
}
