/*
 * Forces a fresh constraint solve: flipping the Boolean changes state that a measure pass may
 * read, and knownDirty marks the constraint set for recomputation.
 */
package com.zoho.notebook.widgets

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintSetRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
