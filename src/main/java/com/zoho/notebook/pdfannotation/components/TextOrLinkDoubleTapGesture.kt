/*
 * Sends the annotation id to onDoubleTap on a double tap, or to onTapWhenSelected on a single tap.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.textOrLinkDoubleTapGesture(
    onDoubleTap: ((String) -> Unit)?,
    annotationId: String,
    onTapWhenSelected: ((String) -> Unit)?
) {
    // With onDoubleTap null, double-tap detection is off, so single taps fire without waiting out
    // the double-tap timeout.
    detectTapGestures(
        onDoubleTap = if (onDoubleTap != null) {
            { onDoubleTap(annotationId) }
        } else null,
        onTap = {
            onTapWhenSelected?.invoke(annotationId)
        }
    )
}
