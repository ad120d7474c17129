package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState

// n selects which state update runs on the three captured states.
class AnnotationOverlayLambda79(@JvmField val first: MutableState<*>, @JvmField val second: MutableState<*>, @JvmField val third: MutableState<*>, @JvmField val n: Int) : Function0<Unit> {
    override fun invoke() = when (n) {
        // Ids 0 and 1 are distinct. Any value from 2 upward, or a negative one, runs
        // applyOverlayStates on the same three states.
        0 -> updateOverlayStates(first, second, third)
        1 -> updateCornerResizeStates(first, second, third)
        else -> applyOverlayStates(first, second, third)
    }
}
