/*
 * Places the children during the layout phase by letting the Measurer apply the positions it
 * computed in the preceding measure pass.
 */
package com.zoho.notebook.sharing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.functions.Function1

class OtherCollaboratorsPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            placementScope.performLayout(measurables)
        }
    }

}
