/*
 * Turns a press and a horizontal drag into slider values. The press x and each later x are mapped
 * through xToFraction with pad and usable, and each result goes to onValueChange.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.shapeOpacitySliderGesture(
    onValueChange: (Float) -> Unit,
    pad: Float,
    usable: Float
) {
    awaitPointerEventScope {
        val down = awaitFirstDown()
        onValueChange(xToFraction(pad, usable, down.position.x))
        // Follows only the pointer that pressed first, until it lifts.
        horizontalDrag(down.id) { change ->
            onValueChange(xToFraction(pad, usable, change.position.x))
        }
    }
}
