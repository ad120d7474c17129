/*
 * Gives a sidebar page its draw offset: the vertical drag displacement while the page is dragged,
 * and zero otherwise.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.jvm.functions.Function1
import kotlin.math.roundToInt

internal class DragOffsetLambda(
    private val isDragging: Boolean, private val dragDisplacementPx: MutableState<Float>
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        val x = 0
        // isDragging is fixed per instance, but the displacement is read again on each call and
        // rounded; for example, 12.6f gives 13.
        val y = if (isDragging) readDragDisplacement(dragDisplacementPx).roundToInt() else 0
        return IntOffset(x, y)
    }
}
