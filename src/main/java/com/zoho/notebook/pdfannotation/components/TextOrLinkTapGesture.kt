/*
 * Reports each single tap on the annotation by passing its id to onSelect.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.textOrLinkTapGesture(onSelect: (String) -> Unit, annotationId: String) {
    detectTapGestures(
        onTap = {
            onSelect(annotationId)
        }
    )
}
