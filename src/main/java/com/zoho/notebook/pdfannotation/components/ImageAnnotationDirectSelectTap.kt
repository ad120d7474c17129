/*
 * Each tap on the image annotation calls onSelect, which takes no arguments.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Tap selects the image annotation.
internal class ImageAnnotationDirectSelectTap(private val onSelect: () -> Unit) {
    /**
     * Keeps listening for taps while the pointer-input coroutine runs.
     */
    suspend fun detect(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onTap = { onSelect() }
        )
    }
}
