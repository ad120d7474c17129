/*
 * Measures the constraint layout's children with the Measurer and places them through
 * SortOptionsConstraintPlacement. Measurement reads both the content tracker and the remeasure
 * flag, so a write from SortOptionsConstraintContent or SortOptionsRemeasureToggle invalidates it.
 */
package com.zoho.notebook.sort

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class SortOptionsConstraintMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>): MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the states makes measurement observe content and remeasure requests
        contentTracker.value
        // Uses the incoming constraints, layout direction, constraint set and optimization level;
        // the returned width and height become this layout's size.
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        remeasureRequesterState.value
        // Placement uses the same measurer and measurables that were just measured.
        return layout(size.width, size.height, placementBlock = SortOptionsConstraintPlacement(measurer, measurables))
    }
}
