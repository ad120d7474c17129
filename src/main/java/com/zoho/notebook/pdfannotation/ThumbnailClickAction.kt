/*
 * Binds a display index so the click callback needs no arguments.
 */
package com.zoho.notebook.pdfannotation

internal class ThumbnailClickAction(
    private val onThumbnailClick: (Int) -> Unit,
    private val displayIndex: Int
) : () -> Unit {
    override fun invoke() {
        onThumbnailClick(displayIndex)
    }
}
