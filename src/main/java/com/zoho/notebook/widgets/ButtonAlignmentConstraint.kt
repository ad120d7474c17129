/*
 * Places an element below the banner description, with a horizontal anchor that depends on the
 * button alignment.
 */
package com.zoho.notebook.widgets

import androidx.compose.ui.Alignment
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ButtonAlignmentConstraint(
    private val buttonAlignment: Alignment.Horizontal,
    private val bannerPositiveBtn: ConstrainedLayoutReference,
    private val bannerDesc: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
            // Only Start alignment puts the element right after the positive button; any other
            // alignment, Center included, pins its end to the parent's end.
            if (buttonAlignment == Alignment.Start) {
                constraints.start.linkTo(bannerPositiveBtn.end)
            } else {
                constraints.end.linkTo(constraints.parent.end)
            }
            constraints.top.linkTo(bannerDesc.bottom)
    }

}
