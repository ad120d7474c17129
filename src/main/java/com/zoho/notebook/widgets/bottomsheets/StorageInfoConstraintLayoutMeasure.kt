/*
 * Measures and places the constraint layout's children. measure reads the content tracker, asks
 * the measurer to solve constraintSet against the incoming constraints and layout direction, and
 * reads the remeasure flag. It then reports the solved size and has the measurer place each
 * measurable. Reading both states inside measure subscribes this policy to them, so a write from
 * content composition or a remeasure request reruns it.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class StorageInfoConstraintLayoutMeasure(
  private val contentTracker: MutableState<Unit>,
  private val measurer: Measurer,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val optimizationLevel: Int,
  private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    // Read so that content changes trigger a remeasure.
    contentTracker.value
    val size = measurer.performMeasure(
      constraints,
      layoutDirection,
      constraintSet,
      measurables,
      optimizationLevel
    )
    // Read so that remeasure requests trigger a remeasure.
    remeasureRequesterState.value

    return layout(size.width, size.height) {
      with(measurer) {
        performLayout(measurables)
      }
    }
  }
}
