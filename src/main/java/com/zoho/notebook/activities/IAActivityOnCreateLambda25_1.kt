/*
 * Constraint block that places an element below the title container and spans it across the
 * parent's width. Where its bottom edge goes depends on whether a response item exists.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IAActivityOnCreateLambda25_1(private val titleContainer: ConstrainedLayoutReference, private val responseItem: IAActivity.IAModel?, private val responseOptions: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
        `$this$constrainAs`.top.linkTo(titleContainer.bottom)
        // With a response item, the element ends at the top of the response options. With null, it
        // reaches the parent's bottom and takes the space the options would otherwise use.
        if (responseItem != null) {
            `$this$constrainAs`.bottom.linkTo(responseOptions.top)
        } else {
            `$this$constrainAs`.bottom.linkTo(`$this$constrainAs`.parent.bottom)
        }
        // fillToConstraints stretches the height to fill the gap between the top and bottom links
        // set above.
        `$this$constrainAs`.height = Dimension.fillToConstraints
    }
}
