/*
 * Callback that asks the view model to close the image context menu.
 */
package com.zoho.notebook.pdfannotation

internal class DismissImageContextMenu(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    override fun invoke() = pdfViewModel.dismissImageContextMenu()
}
