/*
 * Constraint block that pins an element to the parent's bottom and stretches it between the
 * parent's start and end edges.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object IAActivityOnCreateLambda22_1 : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.bottom.linkTo(`$this$constrainAs`.parent.bottom)
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
        // fillToConstraints makes the width span exactly the start-to-end links above instead of
        // wrapping the content.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
