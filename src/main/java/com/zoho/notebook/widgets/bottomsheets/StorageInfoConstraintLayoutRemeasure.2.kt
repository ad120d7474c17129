package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class StorageInfoConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the value always changes it, which forces readers to run again even with no new
        // data.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the set dirty so the next measure rebuilds its constraints.
        constraintSet.knownDirty = true
    }

}
