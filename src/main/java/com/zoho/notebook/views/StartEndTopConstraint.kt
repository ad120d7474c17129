/*
 * A single shared instance with no state that pins an element's start, end and top to the matching
 * edges of the parent.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope

internal object StartEndTopConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
        constrainScope.top.linkTo(parent.top)
    }
}
