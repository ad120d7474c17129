/*
 * Requests a fresh measurement of a constraint layout each time it is invoked.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasureBlock(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the flag instead of setting it guarantees a changed value on every call, so
        // repeated requests still trigger remeasurement.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
