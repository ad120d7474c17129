/*
 * Lays out the given children inside a placement scope by delegating to the Measurer's
 * performLayout.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class IAActivityConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val content: List<Measurable>
){
    operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // The caller's scope is the receiver, so placement happens in that caller's placement
            // pass.
            scope.performLayout(content)
        }
    }
}
