/*
 * Constrains a layout element to span the parent's full width and sit directly beneath the
 * divider4 reference, for use as a ConstraintLayout constrainAs block.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Divider4Constraint(
    private val divider4: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
        constrainScope.top.linkTo(divider4.bottom)
    }
}
