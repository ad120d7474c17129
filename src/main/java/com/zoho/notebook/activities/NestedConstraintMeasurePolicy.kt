/*
 * Measures a nested constraint layout through a shared Measurer, then places the children with
 * NestedConstraintPlacement using the Measurer's stored results. Because measure reads both
 * MutableState values, content writes and remeasure requests can make it run again.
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

class NestedConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        contentTracker.value // Observe measures of the contents.
        val measureResult = with(measurer) {
            // performMeasure solves the constraint set against the constraints and layout
            // direction, and keeps child positions for placement.
            performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        }
        remeasureRequesterState.value // Observe remeasure requests.
        val width = measureResult.width
        val height = measureResult.height
        return layout(width, height, placementBlock = NestedConstraintPlacement(measurer, measurables))
    }
}
