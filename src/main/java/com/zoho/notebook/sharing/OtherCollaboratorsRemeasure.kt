/*
 * Requests a new layout pass: flipping the Boolean changes a state the measure policy reads, and
 * the constraint set is flagged dirty.
 */
package com.zoho.notebook.sharing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.functions.Function0

class OtherCollaboratorsRemeasure(
    private val remeasureRequester: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {

    override fun invoke() {
        remeasureRequester.value = remeasureRequester.value.not()
        constraintSet.knownDirty = true
    }

}
