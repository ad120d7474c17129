package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/** Applies the eraser at the offset on the given page, using the current radius. */
internal class EraserApplier(
    private val pdfViewModel: PdfAnnotateViewModel,
    private val displayIndex: Int,
    private val eraserRadius: State<Float>,
) : (Offset) -> Unit {
    /**
     * The radius is read at each call, so a radius change mid-gesture applies to later points.
     */
    override fun invoke(offset: Offset) {
        pdfViewModel.applyEraserAt(offset.x, offset.y, eraserRadius.value, displayIndex)
    }
}
