/*
 * Measures a constraint layout's children in one pass. The measurer sizes every measurable against
 * the incoming constraints, layout direction, constraint set and optimization level, and the
 * resulting width and height become the layout's size. Placing the children is left to a block
 * that reuses the same measurer. Two state reads around the measure call tie this pass to content
 * changes and to explicit remeasure requests.
 */
package com.zoho.notebook.views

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
        // Reading these states makes measurement re-run when they change
        @Suppress("UNUSED_EXPRESSION") contentTracker.value
        // This runs before placement because the placement block positions children from what this
        // call computed.
        val placeables = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // The remeasure block toggles this flag, so reading it here makes every toggle invalidate
        // this measure pass.
        @Suppress("UNUSED_EXPRESSION") remeasureRequesterState.value
        return layout(placeables.width, placeables.height,
            placementBlock = ConstraintLayoutPlacementBlock(measurer, measurables)
        )
    }
}
