/*
 * Handles repeated drag gestures for the shape-opacity slider, passing each value to
 * onValueChange.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.shapeOpacitySliderGestures(
    onValueChange: (Float) -> Unit,
    pad: Float,
    usable: Float,
) {
    // Restarts the single-gesture handler after each gesture ends, with pad and usable passed
    // through unchanged.
    forEachGesture {
        shapeOpacitySliderGesture(
            onValueChange = onValueChange,
            pad = pad,
            usable = usable,
        )
    }
}
