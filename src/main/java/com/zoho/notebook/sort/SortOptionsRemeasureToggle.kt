/*
 * Forces a new measure pass by flipping the flag that the measure policy reads, and marks the
 * constraint set as knownDirty.
 */
package com.zoho.notebook.sort

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class SortOptionsRemeasureToggle(private val remeasureRequesterState: MutableState<Boolean>, private val constraintSet: ConstraintSetForInlineDsl): Function0<Unit> {
    override fun invoke() {
        val dirtyState = constraintSet
        // Toggling rather than setting true makes the value change on every call.
        remeasureRequesterState.value = !remeasureRequesterState.value
        dirtyState.knownDirty = true
    }
}
