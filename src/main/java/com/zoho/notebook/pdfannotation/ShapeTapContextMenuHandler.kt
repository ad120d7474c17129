/*
 * Routes a shape tap: a null id clears the shape selection, and a non-null id opens that shape's
 * context menu.
 */
package com.zoho.notebook.pdfannotation

class ShapeTapContextMenuHandler(private val pdfViewModel: PdfAnnotateViewModel) : (String?) -> Unit {
    override fun invoke(shapeId: String?) {
        if (shapeId == null) pdfViewModel.selectShapeAnnotation(null)
        else pdfViewModel.onShapeTapForContextMenu(shapeId)
    }
}
