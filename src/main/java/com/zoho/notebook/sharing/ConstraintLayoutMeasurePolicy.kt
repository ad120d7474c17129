/*
 * Measures and places the children through the shared Measurer using the inline constraint set.
 * measure reads contentTracker and remeasureRequesterState, which registers them as dependencies,
 * so a write to either state runs measurement again. performMeasure must run first; performLayout
 * then places the measurables from that measured result.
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
 * MeasurePolicy for this composable
 */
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

        // Used just to trigger re-measurement on content change
        contentTracker.value

        // Solves the constraint set against the incoming constraints and layout direction,
        // returning the size for this layout.
        val (layoutWidth, layoutHeight) =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )

        // Used to trigger re-measurement
        remeasureRequesterState.value

        // Reports the solved size, then delegates child placement to the measurer.
        return layout(layoutWidth, layoutHeight) {
            measurer.performLayout(this, measurables)
        }
    }
}
