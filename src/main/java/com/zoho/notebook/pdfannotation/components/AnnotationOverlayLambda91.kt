/*
 * Serves as a composable content lambda for the text layout. It stores every layout argument when
 * built and, on each call, passes them to annotationOverlayLayout along with the Composer and Int
 * it receives. The flags changed, changed1 and defaults are fixed when the lambda is built, while
 * the last Int comes from each caller.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Rect

// Holds the layout arguments and forwards them, together with the composer, when invoked.
class AnnotationOverlayLambda91(
    @JvmField val text: String,
    @JvmField val fontName: String,
    @JvmField val bounds: Rect,
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val rotation: Float,
    @JvmField val textColor: Long,
    @JvmField val backgroundColor: Long,
    @JvmField val fontSize: Float,
    @JvmField val lineHeight: Float,
    @JvmField val onTextChange: Function1<*, *>,
    @JvmField val onResize: Function2<*, *, *>,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val zoomScale: Float,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(arg0: Composer, arg1: Int): Unit {
        // Every value is passed by position, so the field order must match
        // annotationOverlayLayout's parameter list. Reordering would silently swap values of the
        // same type, such as the Float offsets and sizes or the two Long colors.
        annotationOverlayLayout(text, fontName, bounds, offsetX, offsetY, width, height, rotation, textColor, backgroundColor, fontSize, lineHeight, onTextChange, onResize, onDismiss, zoomScale, changed, changed1, defaults, arg0, arg1)
    }
}
