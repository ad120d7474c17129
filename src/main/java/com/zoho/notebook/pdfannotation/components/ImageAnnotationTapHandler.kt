/*
 * Runs inside a pointer-input scope and calls onSelect for each tap. No other tap gestures are
 * handled.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectImageAnnotationTap(
    onSelect: () -> Unit
) {
    detectTapGestures(onTap = { onSelect() })
}
