/*
 * Places the description below the banner title and ends it at the parent's end. It starts after
 * the texture view on premium banners and after the icon otherwise.
 */
package com.zoho.notebook.widgets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DescConstraint(
    private val customBannerParams: CustomBannerParams,
    private val textureView: ConstrainedLayoutReference,
    private val bannerIcon: ConstrainedLayoutReference,
    private val bannerTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
            if (customBannerParams.isPremiumBanner) {
                constraints.start.linkTo(textureView.end)
            } else {
                constraints.start.linkTo(bannerIcon.end)
            }
            constraints.end.linkTo(constraints.parent.end)
            constraints.top.linkTo(bannerTitle.bottom)
            // fillToConstraints makes the width follow the span between the start and end links
            // instead of the content's measured width.
            constraints.width = Dimension.fillToConstraints
    }

}
