/*
 * Placement step for the consumption status layout: run in a placement scope, it hands the
 * measured children to the measurer.
 */
package com.zoho.notebook.views

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

// Places the measured children using the measurer's computed layout.
class `NotebookIAViewKt$ConsumptionStatus$$inlined$ConstraintLayout$2$1`(
    internal val measurer: Measurer,
    internal val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Positions come from the measurer's earlier layout computation.
        measurer.performLayout(scope, measurables)
    }
}
