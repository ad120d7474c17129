/*
 * Provides a no-argument click action that passes the view model, three mutable states, one
 * read-only state and a fourth mutable state to either the confirm handler or the cancel handler.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// kind 0 confirms, any other value cancels.
class PdfAnnotationScreenViewModelAction(
    private val viewModel: PdfAnnotateViewModel,
    private val mutableState1: MutableState<*>,
    private val state: State<*>,
    private val mutableState2: MutableState<*>,
    private val mutableState3: MutableState<*>,
    private val mutableState4: MutableState<*>,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // A kind of 1, 5 or -1 all reach the cancel branch; only exactly 0 confirms.
        0 -> onConfirmClicked(viewModel, mutableState1, state, mutableState2, mutableState3, mutableState4)
        else -> onCancelClicked(viewModel, mutableState1, state, mutableState2, mutableState3, mutableState4)
    }
}
