/*
 * Begins a page drag: records originalPageIndex as the dragged page, resets the displacement to
 * zero and tells the caller that reordering is active.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class DragEndLambda(
    private val originalPageIndex: Int, private val lastEdgeScrollMs: Ref.LongRef,
    private val onReorderActiveChange: Function1<Boolean, Unit>,
    private val draggedOriginalPage: MutableState<Int?>, private val dragDisplacementPx: MutableState<Float>
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        writeDraggedOriginalPage(draggedOriginalPage, originalPageIndex)
        writeDragDisplacement(dragDisplacementPx, 0f)
        // The offset argument is ignored, and the edge-scroll timestamp is cleared so no time from
        // an earlier drag carries over.
        lastEdgeScrollMs.element = 0L
        onReorderActiveChange(true)
    }
}
