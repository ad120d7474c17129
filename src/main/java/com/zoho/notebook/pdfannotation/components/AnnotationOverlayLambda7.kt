/*
 * Captures a height and a Ref.FloatRef stroke width, then passes them with the received Density to
 * one of two top-level functions and returns that function's result as Any.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref

// classId selects which of the two density callbacks runs.
class AnnotationOverlayLambda7(
    @JvmField val classId: Int,
    @JvmField val height: Float,
    @JvmField val strokeWidthPx: Ref.FloatRef
) : Function1<Density, Any> {

    /**
     * Takes classId last but sets the same three fields as the primary constructor.
     */
    constructor(height: Float, strokeWidthPx: Ref.FloatRef, classId: Int) : this(classId, height, strokeWidthPx)

    override fun invoke(density: Density): Any = when (classId) {
        // Any classId other than 0 runs draftPreviewDensityLambda.
        0 -> shapePreviewDensityLambda(height, strokeWidthPx, density)
        else -> draftPreviewDensityLambda(height, strokeWidthPx, density)
    }
}
