/*
 * Builds the constraints for an element placed 8dp after the details reference's end, with its top
 * and bottom aligned to that reference so that the two share a row.
 */
package com.zoho.notebook.notemenu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShowMenuItemsTextConstraint(
    private val details: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(details.end, 8.dp)
        scope.top.linkTo(details.top)
        scope.bottom.linkTo(details.bottom)
    }
}
