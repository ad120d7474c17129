/*
 * Constraint block that pins a composable to the parent's top and stretches it between the
 * parent's start and end edges.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object IAActivityOnCreate5_4_1_1_26_1_2_1_1_1 : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, margin = 0.dp)
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        // fillToConstraints makes the width span exactly the gap between the two side links, so
        // with zero margins the item is as wide as the parent.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
