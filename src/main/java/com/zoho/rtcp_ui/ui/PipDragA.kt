/*
 * Applies one drag step to shared offset states by adding the pointer delta to each axis, letting
 * the horizontal offset move freely while clamping the vertical offset between its two bounds.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

private class PipDragA(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val offsetYLowerBound: Float,
    private val offsetYUpperBound: Float
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consumes the change so other pointer handlers do not also react to this movement.
        change.consume()
        val oldOffsetX = offsetX.value
        val oldOffsetY = offsetY.value
        val newOffsetX = oldOffsetX + dragAmount.x
        val newOffsetY = oldOffsetY + dragAmount.y
        // The horizontal offset has no bound and can grow without limit.
        offsetX.value = newOffsetX
        // With bounds 0 and 500, an offset of 480 dragged by 40 gives 520 and is stored as 500,
        // while a drag of -30 stores 450.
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
