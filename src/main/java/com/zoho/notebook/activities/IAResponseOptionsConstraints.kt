/*
 * Constraint block that pins a composable to its parent's end edge with no margin and links it to
 * both the parent's top and bottom, which centres it vertically.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object IAResponseOptionsConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.end.linkTo(parent.end, margin = 0.dp)
        constrainAs.top.linkTo(parent.top)
        constrainAs.bottom.linkTo(parent.bottom)
    }
}
