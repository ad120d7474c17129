package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

// One class backs four single-argument screen callbacks; kind picks the one to run.
class PdfAnnotationScreenStateCallback(
    private val state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The cast matches the kind, so a wrong argument type for the chosen kind throws
     * ClassCastException. Any kind above 2 falls through to the visibility handler.
     */
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> onContainerPositioned(state, argument as LayoutCoordinates)
        1 -> onToggleChanged(state, argument as Boolean)
        2 -> onViewportSizeChanged(state, argument as IntSize)
        else -> onVisibilityChanged(state, argument as Boolean)
    }
}
