/*
 * Abandons a page reorder: the working order is reset to the last known page order, the drag state
 * is cleared, and the caller is told reordering has ended.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

internal class ReorderCancelLambda(
    private val onReorderActiveChange: Function1<Boolean, Unit>,
     private val pageOrder: State<List<Int>>,
     private val currentOrder: MutableState<List<Int>>,
     private val draggedOriginalPage: MutableState<Int?>,
     private val dragDisplacementPx: MutableState<Float>
) : Function0<Unit> {
    override fun invoke() {
        // Unlike a commit, nothing reaches the view model, so any dragged arrangement is
        // discarded.
        writeCurrentOrder(currentOrder, readPageOrder(pageOrder))
        writeDraggedOriginalPage(draggedOriginalPage, null)
        writeDragDisplacement(dragDisplacementPx, 0f)
        onReorderActiveChange(false)
    }
}
