/*
 * Finishes a page reorder by clearing the drag state, passing the working order to the view model,
 * and then reporting reordering as inactive.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

internal class ReorderCommitLambda(
     private val viewModel: PdfAnnotateViewModel,
     private val onReorderActiveChange: Function1<Boolean, Unit>,
     private val draggedOriginalPage: MutableState<Int?>,
     private val dragDisplacementPx: MutableState<Float>,
     private val currentOrder: MutableState<List<Int>>
) : Function0<Unit> {
    override fun invoke() {
        writeDraggedOriginalPage(draggedOriginalPage, null)
        writeDragDisplacement(dragDisplacementPx, 0f)
        // currentOrder itself is not reset, so it still holds the dragged arrangement that is
        // handed on here.
        viewModel.reorderPages(readCurrentOrder(currentOrder))
        onReorderActiveChange(false)
    }
}
