/*
 * Constraint block that pins an element to the parent's top-end corner by linking its end and top
 * edges to the parent's matching edges.
 */
package com.zoho.notebook.sort

import androidx.constraintlayout.compose.ConstrainScope

internal object SortOptionsEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        val end = constrainAs.end
        val parent = constrainAs.parent
        end.linkTo(parent.end)
        constrainAs.top.linkTo(parent.top)
    }
}
