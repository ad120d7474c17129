package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Offset
import com.zoho.notebook.pdfannotation.components.ZoomState
import kotlinx.coroutines.CoroutineScope

internal class DoubleTapZoom(private val zoomState: ZoomState, private val scope: CoroutineScope) : (Offset) -> Unit {
    /**
     * Toggles zoom on a double-tap: if already zoomed past `minScale`, resets the zoom; otherwise zooms 2x at the tap position.
     */
    override fun invoke(position: Offset) {
        // The 0.05 margin treats a scale just above minimum as unzoomed, so tiny leftover zoom
        // does not make a double-tap reset instead of zooming in.
        if (zoomState.scale > zoomState.minScale + 0.05f) {
            // Reset runs in the supplied scope; zoomToPoint takes no scope.
            zoomState.resetZoom(scope)
        } else {
            zoomState.zoomToPoint(position, 2f)
        }
    }
}
