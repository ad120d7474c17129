/*
 * Pins an element to the parent's start edge and lines its top up with the banner title's top,
 * leaving its other edges unconstrained.
 */
package com.zoho.notebook.widgets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BannerTitleModifierConstraint(
    private val bannerTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.top.linkTo(bannerTitle.top)
    }
}
