/*
 * Constraint block that pins a composable to its parent's top-end corner, linking end to end and
 * top to top.
 */
package com.zoho.notebook.noteboards

import androidx.constraintlayout.compose.ConstrainScope

object FilterOptionsEndTopConstraints: (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
