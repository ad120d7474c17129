/*
 * Measure policy for the options row. measure asks the Measurer to solve constraintSet for the
 * incoming constraints and layout direction, then lays out at the solved size and places the
 * children through IAActivityResponseOptionsConstraintLayout2_1. Reading the two states inside
 * measure makes a change to either one trigger a remeasure.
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

class IAActivityResponseOptionsConstraintLayout2(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Read so that content changes trigger a remeasure
        contentTracker.value
        // optimizationLevel goes to the solver unchanged, and the returned size becomes the
        // layout's width and height.
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        // Read so that remeasure requests trigger a remeasure
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = IAActivityResponseOptionsConstraintLayout2_1(measurer, measurables)
        )
    }
}
