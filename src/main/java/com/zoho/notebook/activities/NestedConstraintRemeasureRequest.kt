/*
 * Requests a remeasure of the nested layout: toggling the boolean always changes its value, which
 * invalidates the measure that reads it, and marks the set dirty.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class NestedConstraintRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
