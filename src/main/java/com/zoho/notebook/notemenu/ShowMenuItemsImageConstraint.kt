/*
 * Builds the constraints for an element centred vertically in its parent and placed 14dp after
 * pfImage's end. The top and bottom links together set the vertical centring.
 */
package com.zoho.notebook.notemenu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShowMenuItemsImageConstraint(
    private val pfImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(
            pfImage.end,
            14.dp
        )
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
