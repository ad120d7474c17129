package com.zoho.notebook.pdfannotation

import com.zoho.notebook.pdfannotator.data.models.PdfDocument

/**
 * Loads every page of the document that has no bitmap yet.
 */
internal fun PdfAnnotateViewModel.loadThumbnailsForAllPages1(document: PdfDocument) {
    for (i in 0 until document.pageCount) {
        // Pages already in the bitmap map are skipped, so calling this again only requests pages
        // that are still missing.
        if (!_pageBitmaps.value.containsKey(i)) loadPage(i)
    }
}
