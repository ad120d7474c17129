package com.zoho.notebook.notemenu

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class MenuItemRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flips the state read by the measure policy so the layout is measured again.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the inline constraint set as changed so the next measure pass rebuilds constraints
        // instead of reusing the cached ones.
        constraintSet.knownDirty = true
    }
}
