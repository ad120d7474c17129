/*
 * Constraint block that pins a composable into the parent's top-end corner.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object IAActivityOnCreate5_4_1_1_3_1 : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        // With no start or bottom link, the item keeps its own size and hugs the top and end
        // edges.
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, margin = 0.dp)
    }
}
