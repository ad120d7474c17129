/*
 * Turns a captured state pair and view model into a no-argument toolbar handler. The kind given at
 * construction never changes, so each toolbar button needs its own instance.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// One class backs nine toolbar handlers sharing the same captured values; kind picks the handler.
class PdfAnnotationScreenToolbarAction(
    private val mutableState: MutableState<*>,
    private val state: State<*>,
    private val viewModel: PdfAnnotateViewModel,
    private val kind: Int
) : () -> Any? {

    /**
     * Only 0 to 7 map to their own handlers; every other value, such as -1 or 12, falls through to
     * onNinthToolbarAction.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> onFirstToolbarAction(mutableState, state, viewModel)
        1 -> onSecondToolbarAction(mutableState, state, viewModel)
        2 -> onThirdToolbarAction(mutableState, state, viewModel)
        3 -> onFourthToolbarAction(mutableState, state, viewModel)
        4 -> onFifthToolbarAction(mutableState, state, viewModel)
        5 -> onSixthToolbarAction(mutableState, state, viewModel)
        6 -> onSeventhToolbarAction(mutableState, state, viewModel)
        7 -> onEighthToolbarAction(mutableState, state, viewModel)
        else -> onNinthToolbarAction(mutableState, state, viewModel)
    }
}
