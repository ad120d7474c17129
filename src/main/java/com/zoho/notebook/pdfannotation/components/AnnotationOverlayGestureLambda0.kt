/*
 * Turns the overlay's dismiss and transform callbacks, the page width and height (which may be
 * null), the zoom state and a gesture state into a single Offset callback. Each call passes every
 * captured value and the received offset, unchanged, to one of four top-level handlers.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// i selects which gesture handler receives the offset.
class AnnotationOverlayGestureLambda0(
    @JvmField val onDismiss: Function0<*>,
    @JvmField val onTransform: Function1<*, *>,
    @JvmField val pageWidth: Float?,
    @JvmField val pageHeight: Float?,
    @JvmField val zoomState: ZoomState,
    @JvmField val gestureState: MutableState<*>,
    @JvmField val i: Int
) : Function1<Offset, Unit> {
    /**
     * Any i other than 0, 1 or 2 runs onOverlayPress.
     */
    override fun invoke(p1: Offset) = when (i) {
        0 -> onOverlayTap(onDismiss, onTransform, pageWidth, pageHeight, zoomState, gestureState, p1)
        1 -> onOverlayDoubleTap(onDismiss, onTransform, pageWidth, pageHeight, zoomState, gestureState, p1)
        2 -> onOverlayLongPress(onDismiss, onTransform, pageWidth, pageHeight, zoomState, gestureState, p1)
        else -> onOverlayPress(onDismiss, onTransform, pageWidth, pageHeight, zoomState, gestureState, p1)
    }
}
