/*
 * Measures the inline ConstraintLayout by handing the incoming constraints, layout direction,
 * constraint set and children to the measurer. It then sizes the layout to the result and defers
 * placement to a block built from the same measurer and children.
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

class IAActivityImageResponseOptionsInlinedConstraintLayout2(

    private val contentTracker: MutableState<Unit>,

    private val measurer: Measurer,
    private val content: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // This state is read only to subscribe the measure pass to writes made by content passes,
        // and the value itself is unused.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, content,
            measurables, optimizationLevel
        )
        // Reading this flag means that flipping it forces another measure pass.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = IAActivityImageResponseOptionsInlinedConstraintLayout21(measurer, measurables)
        )
    }

}
