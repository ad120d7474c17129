package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Forwards taps on the image annotation while it is selected.
internal class ImageAnnotationDirectTapWhenSelected(private val onTapWhenSelected: () -> Unit) {
    /**
     * Runs until the pointer input coroutine is cancelled; every completed tap calls
     * onTapWhenSelected.
     */
    suspend fun detect(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onTap = { onTapWhenSelected() }
        )
    }
}
