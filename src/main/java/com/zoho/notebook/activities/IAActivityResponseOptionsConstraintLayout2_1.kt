/*
 * Placement block created in measure right after performMeasure. It asks the same Measurer to
 * place the same measurables in the given placement scope.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class IAActivityResponseOptionsConstraintLayout2_1(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}
