/*
 * Constrains a composable to run from icon's end to the parent's end, sitting below titleField and
 * bounded by the parent's bottom.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConsumptionTitleConstraints(private val icon: ConstrainedLayoutReference, private val titleField: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(icon.end)
        end.linkTo(parent.end)
        // Linking top to titleField's bottom and bottom to the parent's bottom makes vertical
        // placement follow titleField's position.
        top.linkTo(titleField.bottom)
        bottom.linkTo(parent.bottom)
        // Width fills the span between icon's end and the parent's end rather than wrapping
        // content.
        width = Dimension.fillToConstraints
    }
}
