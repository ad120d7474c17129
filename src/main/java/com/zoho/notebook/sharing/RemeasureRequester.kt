package com.zoho.notebook.sharing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Requests a re-measure by toggling the state and marks the constraint set dirty
 */
class RemeasureRequester(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the boolean always changes the value, so every call is observed as a new write
        // even if called twice in a row.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraint set dirty so the next measure recomputes constraints instead of
        // reusing cached ones.
        constraintSet.knownDirty = true
    }
}
