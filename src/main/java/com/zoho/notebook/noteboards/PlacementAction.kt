/*
 * Placement block that gives the placement scope and the measurables to the measurer. The measurer
 * positions the children after the earlier performMeasure pass.
 */
package com.zoho.notebook.noteboards

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class PlacementAction(private val measurer: Measurer, private val measurables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables)
    }
}
