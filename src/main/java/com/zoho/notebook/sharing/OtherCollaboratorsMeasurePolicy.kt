/*
 * Measures the constraint layout children through the shared Measurer and places them with
 * OtherCollaboratorsPlacement. Reading contentTracker and remeasureRequester during measure ties
 * this pass to OtherCollaboratorsContent and OtherCollaboratorsRemeasure, which write those
 * states.
 */
package com.zoho.notebook.sharing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.unit.Constraints

class OtherCollaboratorsMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>) : MeasurePolicy{

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read the states so that changes to them trigger a remeasure
        contentTracker.value
        // Size comes from the Measurer solving constraintSet against the incoming constraints,
        // layout direction and children at the given optimization level.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        remeasureRequester.value
        // Placement reuses the same measurer, so children go where this measure pass put them.
        return layout(
            size.width,
            size.height,
            placementBlock = OtherCollaboratorsPlacement(measurer, measurables)
        )
    }

}
