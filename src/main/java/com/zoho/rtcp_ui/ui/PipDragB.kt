/*
 * Moves a draggable element by adding each drag delta to shared offset states: the horizontal
 * offset changes without limit and the vertical offset is clamped to its lower and upper bounds.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

private class PipDragB(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val offsetYLowerBound: Float,
    private val offsetYUpperBound: Float
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the change keeps this movement from reaching other pointer handlers.
        change.consume()
        val oldOffsetX = offsetX.value
        val oldOffsetY = offsetY.value
        val newOffsetX = oldOffsetX + dragAmount.x
        val newOffsetY = oldOffsetY + dragAmount.y
        // No bound is applied on the horizontal axis.
        offsetX.value = newOffsetX
        // The lower bound is checked first; with bounds 100 and 800, a value of 60 becomes 100,
        // 900 becomes 800, and 350 is kept.
        when {
            newOffsetY <= offsetYLowerBound -> {
                offsetY.value = offsetYLowerBound
            }
            newOffsetY >= offsetYUpperBound -> {
                offsetY.value = offsetYUpperBound
            }
            else -> {
                offsetY.value = newOffsetY
            }
        }
    }
}
