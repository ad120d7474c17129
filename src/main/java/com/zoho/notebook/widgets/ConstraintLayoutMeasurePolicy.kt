/*
 * Measures and places ConstraintLayout children through a Measurer. measure reads the content
 * tracker, then has the measurer solve the constraint set against the incoming constraints, layout
 * direction and optimization level. It then reads the remeasure requester and reports the solved
 * size, placing each child with the measurer's layout pass.
 */
package com.zoho.notebook.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
            // Reading the states subscribes this measurement to their changes.
            contentTracker.value
            // The layout's final width and height come from this solved size, not straight from
            // the incoming constraints.
            val layoutSize = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
            // Because this state is read here, toggling it forces a new measure even when no other
            // input changed, as ConstraintSetRemeasureAction does.
            remeasureRequesterState.value
            return layout(layoutSize.width, layoutSize.height) {
                with(measurer) { performLayout(measurables) }
            }
        }
}
