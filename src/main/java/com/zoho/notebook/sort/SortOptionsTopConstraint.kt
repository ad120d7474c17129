/*
 * Constraint block that centers an element in its parent by linking its top, start, end and bottom
 * edges to the parent's matching edges.
 */
package com.zoho.notebook.sort

import androidx.constraintlayout.compose.ConstrainScope

internal object SortOptionsTopConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        val parent = constrainAs.parent
        top.linkTo(parent.top)
        constrainAs.start.linkTo(parent.start)
        constrainAs.end.linkTo(parent.end)
        constrainAs.bottom.linkTo(parent.bottom)
    }
}
