/*
 * Asks for a new measurement by toggling a shared flag and marking the constraint set as dirty.
 */
package com.zoho.notebook.sharing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Remeasure request lambda inlined from ConstraintLayout.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ConstraintRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    private fun requestRemeasure() {
        // Flipping the value changes it on every call, so even repeated requests invalidate
        // readers such as the measure policy.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }

    public override fun invoke(): Unit = requestRemeasure()
}
