/*
 * Constraint block that pins a composable into the parent's top-start corner.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object IAActivityOnCreate5_4_1_1_6_1 : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        // Only top and start are linked, so the item keeps its own size and sits in that corner.
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
    }
}
