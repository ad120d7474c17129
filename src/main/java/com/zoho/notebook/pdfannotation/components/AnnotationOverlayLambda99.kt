package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.graphics.drawscope.DrawScope

// i selects the draw callback; the two-argument constructor always draws the pen tool preview.
class AnnotationOverlayLambda99(
    @JvmField val i: Int,
    @JvmField val c: Long,
    @JvmField val width: Float
) : Function1<DrawScope, Unit> {
    /**
     * Ids 0 to 2 pick explicit draw callbacks. Every other value draws the pen preview.
     */
    override fun invoke(p1: DrawScope) = when (i) {
        0 -> drawColoredStroke(width, c, p1)
        1 -> drawColoredFill(width, c, p1)
        2 -> drawColoredOutline(width, c, p1)
        else -> drawPenPreview(width, c, p1)
    }
    /**
     * Note the parameter order: width comes before c here but after it in the primary constructor.
     * This form always passes id 3, which reaches the pen preview branch.
     */
    constructor(width: Float, c: Long) : this(3, c, width)
}
