/*
 * Places the positive button below the description. Its horizontal anchor depends on the button
 * alignment, the banner type and whether a negative button label exists.
 */
package com.zoho.notebook.widgets

import androidx.compose.ui.Alignment
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.zoho.notebook.nb_core.extensions.isValidString

class PositiveButtonConstraint(
    private val buttonAlignment: Alignment.Horizontal,
    private val customBannerParams: CustomBannerParams,
    private val textureView: ConstrainedLayoutReference,
    private val bannerIcon: ConstrainedLayoutReference,
    private val bannerNegativeBtn: ConstrainedLayoutReference,
    private val bannerDesc: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        // Start alignment anchors only the start edge, after the texture view on premium banners
        // or after the icon otherwise. Other alignments anchor only the end edge.
        if (buttonAlignment == Alignment.Start) {
            if (customBannerParams.isPremiumBanner) {
                constraints.start.linkTo(textureView.end)
            } else {
                constraints.start.linkTo(bannerIcon.end)
            }
        } else {
            // With End alignment and a valid negative label, the button ends at the negative
            // button's start, so it sits to its left. Without a valid label, it ends at the
            // parent's end.
            if (isValidString(customBannerParams.bannerNegativeBtn))
                constraints.end.linkTo(bannerNegativeBtn.start)
            else
                constraints.end.linkTo(constraints.parent.end)
        }
        constraints.top.linkTo(bannerDesc.bottom)
    }

}
