/*
 * Places the children during the placement step by letting the measurer lay them out in the given
 * placement scope.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IAActivityImageResponseOptionsInlinedConstraintLayout21(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit>,
    Lambda<Unit>(1) {

    override operator fun invoke(scope: Placeable.PlacementScope) {
        return with(measurer) {
            // measurables must be the list measured just before, because positions come from that
            // measurement.
            performLayout(scope, measurables)
        }
    }
}
