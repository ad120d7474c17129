/*
 * Pins a composable to the parent's top-end corner when passed as a ConstraintLayout constrain
 * block.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope

object ConsumptionEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}
