/*
 * Constraint block that anchors a composable to the parent's top and links both of its sides to
 * the parent edges.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object IAActivityOnCreate5_4_1_1_30_1_1 : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, margin = 0.dp)
        // No width is set, so the content keeps its own width and is centered between the two side
        // links.
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
    }
}
