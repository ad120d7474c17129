/*
 * Placement step that passes the placement scope and the measurables to the Measurer's
 * performLayout.
 */
package com.zoho.notebook.sort

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class SortOptionsLayoutPlacement(
    val measurer: Measurer,
    val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(layout: Placeable.PlacementScope) {
        measurer.performLayout(layout, measurables)
    }
}
