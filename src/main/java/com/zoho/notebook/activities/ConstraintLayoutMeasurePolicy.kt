/*
 * Measures and places the constraint layout's children through the shared Measurer, using the
 * inline constraint set and the given optimization level. The returned size is exactly what
 * performMeasure computes, and placing the children is handed back to the same measurer inside the
 * layout block.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes this measurement to their changes
        this@ConstraintLayoutMeasurePolicy.contentTracker.value
        val size = this@ConstraintLayoutMeasurePolicy.measurer.performMeasure(
            constraints, layoutDirection,
            this@ConstraintLayoutMeasurePolicy.constraintSet, measurables, optimizationLevel
        )
        // This read, taken during measurement, is what lets RemeasureToggle's flip of the flag
        // invalidate this pass and run measure again.
        remeasureRequesterState.value
        // Placement must come after performMeasure, because performLayout places the measurables
        // using the results of that call.
        return layout(size.width, size.height) {
            this@ConstraintLayoutMeasurePolicy.measurer.performLayout(
                this,
                measurables
            )
        }
    }

}
