/*
 * Measures the constrained children by handing the incoming constraints, layout direction and
 * constraint set to the measurer, then sizes the layout from its result. Reading the two shared
 * states ties measurement to recomposed content and to explicit remeasure requests.
 */
package com.zoho.notebook.sharing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Measure policy inlined from ConstraintLayout.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    /**
     * The two state reads return nothing useful; they exist so a write to either state schedules
     * this measurement again.
     */
    public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the state subscribes this measurement to content changes.
        contentTracker.value
        // The measurer solves the constraint set against the measurables and returns the size the
        // whole layout should take.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Reading the state lets a remeasure request trigger a new measurement.
        remeasureRequesterState.value
        // Placement goes to ConstraintPlacement, which receives the same measurer and measurables
        // used for measuring.
        return layout(
            layoutSize.width,
            layoutSize.height,
            ConstraintPlacement(measurer, measurables)
        )
    }
}
