/*
 * Solves the row's constraints with Measurer and reports the solved size. It reads two shared
 * states, so both content changes and explicit remeasure requests invalidate and rerun this
 * measure. Placement is handed to ConstraintLayoutPlacement.
 */
package com.zoho.notebook.notemenu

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
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read only to subscribe to it; ConstraintLayoutContent writes it on each recomposition.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )
        var width = size.width
        var height = size.height
        // Read only to subscribe to it; ConstraintLayoutRemeasure flips it to force this measure
        // to rerun.
        val it = remeasureRequesterState.value // observe value
        return layout(width, height, placementBlock = ConstraintLayoutPlacement(measurer, measurables))
    }
}
