/*
 * Builds the constraints for an element that takes its top and bottom from the details reference,
 * so it shares that reference's vertical span, and starts 16dp after the parent's start.
 */
package com.zoho.notebook.notemenu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShowMenuItemsDetailsConstraint(
    private val details: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(details.top)
        scope.bottom.linkTo(details.bottom)
        scope.start.linkTo(
            scope.parent.start,
            16.dp
        )
    }
}
