/*
 * Constraint block that stretches a composable across the parent's full width, directly below the
 * captured title container reference.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * titleContainer must be a reference from the same ConstraintLayout, because its bottom anchors
 * this item's top.
 */
internal class IAActivityOnCreate5_4_1_1_8_1(
    private val `$titleContainer`: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, margin = 0.dp)
        `$this$constrainAs`.top.linkTo(`$titleContainer`.bottom)
        // fillToConstraints makes the width span the start-to-end links, so with zero margins the
        // item matches the parent's width.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
