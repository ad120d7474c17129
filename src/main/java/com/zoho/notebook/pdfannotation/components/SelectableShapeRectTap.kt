/*
 * Each tap on the shape passes its annotationId to onSelect. When onSelect is null, taps are still
 * detected but nothing is reported.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Tap to select this shape.
internal class SelectableShapeRectTap(
    private val onSelect: ((String) -> Unit)?,
    private val annotationId: String
) {
    suspend fun detect(pointerScope: PointerInputScope) {
        // Every tap sends the same id that was fixed at construction.
        pointerScope.detectTapGestures(
            onTap = { onSelect?.invoke(annotationId) }
        )
    }
}
