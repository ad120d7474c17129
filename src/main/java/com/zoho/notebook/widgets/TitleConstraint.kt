/*
 * Places the banner title at the parent's top. Its horizontal span depends on the banner type, on
 * whether an icon exists and on whether dismissal is allowed.
 */
package com.zoho.notebook.widgets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.zoho.notebook.nb_core.extensions.isValidString

class TitleConstraint(
    private val customBannerParams: CustomBannerParams,
    private val textureView: ConstrainedLayoutReference,
    private val bannerIcon: ConstrainedLayoutReference,
    private val isDismissAllowed: Boolean,
    private val closeBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        // Premium banners start the title after the texture view. When there is neither an icon
        // nor a valid icon URL, it starts at the parent's start; otherwise it starts after the
        // icon.
        if (customBannerParams.isPremiumBanner) {
            constraints.start.linkTo(textureView.end)
        } else if (customBannerParams.bannerIcon == null && !isValidString(customBannerParams.iconUrl)) {
            constraints.start.linkTo(constraints.parent.start)
        } else {
            constraints.start.linkTo(bannerIcon.end)
        }
        constraints.top.linkTo(constraints.parent.top)
        // When dismissal is allowed, the title ends at the close button's start, and
        // fillToConstraints keeps its width inside that span.
        if (isDismissAllowed) {
            constraints.end.linkTo(closeBtn.start)
        } else {
            constraints.end.linkTo(constraints.parent.end)
        }
        constraints.width = Dimension.fillToConstraints
    }
}
