/*
 * Stretches a layout element between the parent's start and end edges and pins its top to the
 * bottom of the exportInProgress reference inside a constrainAs block.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ExportInProgressConstraint(
    private val exportInProgress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
        constrainScope.top.linkTo(exportInProgress.bottom)
    }
}
