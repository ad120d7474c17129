/*
 * Constraint block that anchors an element at the parent's top-start corner, with no end or bottom
 * links.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope

internal object IAActivityOnCreateLambda26_1_1_1_3_1 : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
    }
}
