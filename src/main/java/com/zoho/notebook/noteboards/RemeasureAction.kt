/*
 * Requests a new measure by flipping the boolean in remeasureRequesterState and marking the
 * constraint set dirty.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureAction(private val remeasureRequesterState: MutableState<Any?>, private val constraintSet: ConstraintSetForInlineDsl) : () -> Unit {
    override fun invoke() {
        // The state must already hold a Boolean; null or any other type makes this cast throw.
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.knownDirty = true
    }
}
