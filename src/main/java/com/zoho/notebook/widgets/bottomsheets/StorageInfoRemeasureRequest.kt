/*
 * Asks the constraint layout to measure again: flipping the flag changes a state the measure
 * policy reads, and knownDirty marks the constraint set for rebuilding.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class StorageInfoRemeasureRequest(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit>
{
  override operator fun invoke() {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.knownDirty = true
  }
}
