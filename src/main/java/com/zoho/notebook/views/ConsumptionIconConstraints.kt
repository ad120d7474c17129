/*
 * Places a composable horizontally between the given icon and consumptionField references, aligned
 * to the parent's top; an instance serves as the block passed to a ConstraintLayout constrain
 * call.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConsumptionIconConstraints(
    private val icon: ConstrainedLayoutReference,
    private val consumptionField: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(icon.end)
        end.linkTo(consumptionField.start)
        top.linkTo(parent.top)
        // fillToConstraints makes the width span exactly the gap from icon's end to
        // consumptionField's start instead of wrapping its content.
        width = Dimension.fillToConstraints
    }
}
