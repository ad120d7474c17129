/*
 * Forces a new measure. Flipping the boolean invalidates ConstraintLayoutMeasurePolicy, which
 * reads it, and knownDirty flags the constraint set as dirty.
 */
package com.zoho.notebook.notemenu

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
