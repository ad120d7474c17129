/*
 * Returns the given transform's bitmap-to-canvas mapping as a function bound to that transform
 * instance.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.geometry.Offset

internal fun rememberNestedOverlayPointMapper(
    overlayTransform: OverlayTransform
): (Offset) -> Offset {
    return overlayTransform::mapBitmapPointToCanvas
}
