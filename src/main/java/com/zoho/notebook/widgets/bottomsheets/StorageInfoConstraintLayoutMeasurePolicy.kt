/*
 * Measures the children through the shared Measurer using the inline constraint set, sizes the
 * layout to the result, and places the children in that layout's placement block. Two state reads
 * tie this measurement to the content tracker and the remeasure toggle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class StorageInfoConstraintLayoutMeasurePolicy(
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
        // Reading the states makes this measurement follow their changes
        contentTracker.value
        // performMeasure returns the computed size, which is unpacked into width and height.
        val (width, height) = this@StorageInfoConstraintLayoutMeasurePolicy.measurer
            .performMeasure(
                constraints,
                layoutDirection,
                this@StorageInfoConstraintLayoutMeasurePolicy.constraintSet,
                measurables,
                this@StorageInfoConstraintLayoutMeasurePolicy.optimizationLevel)
        // The Remeasure callback flips this boolean, so toggling it re-runs this measure.
        remeasureRequesterState.value
        return layout(
            width,
            height
        ) {
            // Placement relies on the positions that performMeasure computed above, so it must
            // follow it.
            with(measurer) { performLayout(measurables) }
        }
    }

}
