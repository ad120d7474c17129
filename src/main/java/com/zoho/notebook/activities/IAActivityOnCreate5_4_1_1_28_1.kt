/*
 * Constraint block that pins a composable to the parent's bottom edge and stretches it across the
 * width between the parent's start and end.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object IAActivityOnCreate5_4_1_1_28_1 : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, margin = 0.dp)
        `$this$constrainAs`.bottom.linkTo(`$this$constrainAs`.parent.bottom)
        // fillToConstraints sizes the width from the two side links; with zero margins that equals
        // the parent width.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
