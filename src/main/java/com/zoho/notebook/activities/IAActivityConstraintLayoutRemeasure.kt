/*
 * Forces the constraint layout to measure again. Flipping the boolean invalidates any measure pass
 * that read it, and knownDirty flags the constraint set as changed.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class IAActivityConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) {
    operator fun invoke() {
        // Toggling the state forces a remeasure
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
