package com.zoho.notebook.pdfannotation

/**
 * Stroke-thickness steps.
 *
 * [STEPS]: [1f, 8f].
 * [HIGHLIGHT_STEPS]: [8f, 24f].
 */
internal object PdfAnnotationStrokeThickness {

    /**
     * Pen widths in whole steps of 1.
     */
    val STEPS = floatArrayOf(1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f)

    /**
     * Highlighter widths rise by 2 up to 20, then jump to 24.
     */
    val HIGHLIGHT_STEPS = floatArrayOf(8f, 10f, 12f, 14f, 16f, 18f, 20f, 24f)

    /** Index of the step closest to [width] in [steps]. */
    fun stepIndexForWidth(width: Float, steps: FloatArray = STEPS): Int {
        var bestIndex = 0
        // Steps must be non-empty; an empty array throws here.
        var bestDist = kotlin.math.abs(width - steps[0])
        for (i in 1 until steps.size) {
            val d = kotlin.math.abs(width - steps[i])
            // Strict comparison makes a width halfway between two steps snap to the lower one,
            // e.g. 1.5 gives index 0.
            if (d < bestDist) {
                bestDist = d
                bestIndex = i
            }
        }
        return bestIndex
    }

    /** Steps snap: width is set to the canonical value of the nearest step. */
    fun widthSnappedToStep(width: Float, steps: FloatArray = STEPS): Float {
        val idx = stepIndexForWidth(width, steps)
        // E.g. 21.9 in HIGHLIGHT_STEPS is nearest 20 (1.9 away versus 2.1), so 20 is returned.
        return steps[idx]
    }
}
