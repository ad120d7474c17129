/*
 * Stores a horizontal scale per page index in a shared state map.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState

internal class OverlayScaleXUpdater(
    private val scaleXByPageState: MutableState<Map<Int, Float>>,
) : (Int, Float) -> Unit {
    override fun invoke(index: Int, scaleX: Float) {
        // The plus operator builds a new map, and an index already present gets its scale
        // overwritten.
        scaleXByPageState.value = scaleXByPageState.value + (index to scaleX)
    }
}
