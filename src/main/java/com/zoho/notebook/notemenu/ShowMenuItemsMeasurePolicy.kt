/*
 * Measures and places a ConstraintLayout's children by handing both steps to a Measurer with a
 * fixed constraint set and optimization level. The policy reads two states, which ties it to
 * snapshot changes. Measuring runs again when contentTracker changes, and when
 * remeasureRequesterState is written.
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

class ShowMenuItemsMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read so that measuring is redone when the content changes
        contentTracker.value
        // The measurer solves the constraint set against the incoming constraints and layout
        // direction. It returns the size this layout takes.
        val result = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read so that a remeasure request triggers this policy again
        remeasureRequesterState.value
        return layout(
            result.width,
            result.height
        ) {
            // Placement is done later, inside the layout block, using the positions the measurer
            // solved during performMeasure.
            measurer.performLayout(this, measurables)
        }
    }

}
