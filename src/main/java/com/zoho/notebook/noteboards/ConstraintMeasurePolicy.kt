/*
 * Measure policy that sizes the layout through the Measurer using the given constraint set and
 * optimization level, then places the children through PlacementAction. Both contentTracker and
 * remeasureRequesterState are read during measure. RemeasureAction's toggle of
 * remeasureRequesterState is one of those triggers.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Any?>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Read the states so that changes trigger a new measure pass
        contentTracker.value
        // The width and height returned here become the layout's size; the same measurables are
        // later passed on for placement.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // The value itself is unused; only the read matters.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height,PlacementAction(measurer, measurables))
    }
}
