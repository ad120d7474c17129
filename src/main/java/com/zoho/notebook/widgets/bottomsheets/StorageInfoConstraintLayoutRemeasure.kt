/*
 * A callback that forces a new measure pass. It flips the boolean the measure policy reads and
 * marks the constraint set as knownDirty, so that set is treated as changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class StorageInfoConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Inverting the value guarantees each call writes a value different from the current one.
        remeasureRequesterState.value = !remeasureRequesterState.value
        this@StorageInfoConstraintLayoutRemeasure.constraintSet.knownDirty = true
    }

}
