/*
 * Requests a remeasure by flipping a boolean state that the measure policy reads and marking the
 * constraint set dirty.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class IAActivityImageResponseOptionsInlinedConstraintLayout3(

    private val remeasureRequesterState: MutableState<Boolean>,

    private val content: ConstraintSetForInlineDsl
) : Lambda<Unit>(0), Function0<Unit> {

    override operator

    fun invoke() {
        // Flipping the value always changes it: false becomes true and true becomes false.
        remeasureRequesterState.value = !remeasureRequesterState.value
        content.knownDirty = true
    }
}
