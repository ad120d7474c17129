/*
 * Constraint block that places a composable below the captured divider reference, aligned to the
 * parent's start edge.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IAActivityOnCreate5_4_1_1_30_2_1(
    private val `$divider`: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
        // Only start and top are linked, so the item sits against the start edge under the
        // divider, with no end constraint.
        `$this$constrainAs`.top.linkTo(`$divider`.bottom)
    }
}
