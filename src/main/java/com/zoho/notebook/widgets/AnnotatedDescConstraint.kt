/*
 * Places the banner description in a ConstraintLayout: it sits below the title, starts after the
 * texture view on premium banners or after the icon otherwise, and ends at the parent's end.
 */
package com.zoho.notebook.widgets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AnnotatedDescConstraint(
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
            // fillToConstraints sizes the width to the span between the start and end links, not
            // to the content's own width.
            constraints.width = Dimension.fillToConstraints
    }
}
