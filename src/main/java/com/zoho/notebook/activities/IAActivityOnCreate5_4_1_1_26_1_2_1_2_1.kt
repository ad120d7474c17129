/*
 * Constraint block that places a composable directly below the captured image reference, with both
 * sides linked to the parent edges.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The image reference must come from the same ConstraintLayout scope, because this item's top is
 * linked to its bottom edge.
 */
internal class IAActivityOnCreate5_4_1_1_26_1_2_1_2_1(
    private val `$image`: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
        // No width is set, so the item keeps its own width and sits centered between the two side
        // links.
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, margin = 0.dp)
        `$this$constrainAs`.top.linkTo(`$image`.bottom)
    }
}
