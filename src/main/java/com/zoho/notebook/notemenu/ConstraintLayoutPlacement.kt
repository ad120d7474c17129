/*
 * A placement block that runs after the measure pass and places each measurable at the position
 * solved by the preceding Measurer.performMeasure call.
 */
package com.zoho.notebook.notemenu

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

import androidx.compose.ui.layout.Measurable

class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables)
    }
}
