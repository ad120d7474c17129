package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

// Scrolls against the accumulated delta, amplified for the grid.
internal fun ScrollScope.scrollBySum(sum: Ref.FloatRef) {
    // Moves opposite to the summed delta at 2.15 times its size, so a sum of 10 scrolls by -21.5.
    scrollBy(-sum.element * 2.15f)
}
