/*
 * Forces a remeasure by flipping the flag that ConstraintLayoutMeasurePolicy reads, which always
 * changes its value, and by marking the constraint set knownDirty.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureToggle(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
