/*
 * Constraint block that links all four edges of a composable to the matching edges of its parent,
 * which centers it between them on both axes.
 */
package com.zoho.notebook.noteboards

import androidx.constraintlayout.compose.ConstrainScope

object FilterOptionsFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
