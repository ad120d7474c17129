/*
 * Builds the content of a banner inside a Compose ConstraintLayout. The content can hold a dismiss
 * icon, an icon or premium badge, a title, a plain or annotated description, and up to two
 * buttons. Each element is shown only when its field in CustomBannerParams is present, and it
 * picks its vertical anchor from whichever earlier elements exist, so the layout adapts to any mix
 * of fields. Content runs during composition: it marks contentTracker, resets the scope and
 * creates fresh references, then constrains each element. If the scope's helpers changed along the
 * way, it reports that through onHelpersChanged after composition. Dismiss and button clicks are
 * forwarded to clickListener.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zoho.notebook.widgets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.utils.BannerUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.views.GeneralTextView
import com.zoho.notebook.widgets.composables.CustomComposeButton

/**
 * Holds everything one banner needs for a single composition. scope supplies constrainAs and the
 * references, customBannerParams decides which elements appear, and textColor tints the dismiss
 * icon and the text. buttonAlignment switches the buttons between being anchored to the start and
 * stretching to the end. contentTracker and onHelpersChanged link this content back to the layout
 * that hosts it.
 */
private class CustomBannerContent (
    private val contentTracker: MutableState<Unit>,
    
    private val scope: ConstraintLayoutScope,
    
    private val onHelpersChanged: () -> Unit,

    private val isDismissAllowed: Boolean,
    private val textColor: Color,
    private val clickListener: ComposeClickListener,
    private val customBannerParams: CustomBannerParams,
    private val context: Context,
    private val buttonAlignment: Alignment.Horizontal
) {
    /**
     * The helper layout to arrange Compose composables in a ConstraintLayout.
     */
    @Composable
    @Suppress("NOTHING_TO_INLINE")
    inline fun Content(): Unit = with(scope) {
        // Writing the shared state on every run lets whoever observes contentTracker see that the
        // content was composed again.
        contentTracker.value = Unit

        // Captured before reset so the final check can tell whether constraining the elements this
        // time produced different helpers than the last composition did.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope makes createRefs hand out references in the same order on every
        // recomposition, so each element keeps the same identity in the layout.
        scope.reset()
        // Seven references are created even when their elements are absent; constraints that point
        // at an absent element's reference, such as imageRef.bottom, still resolve against that
        // unplaced reference.
        val (imageRef, titleRef, descriptionRef, positiveButtonRef, negativeButtonRef, dismissRef, premiumRef) = scope.createRefs()

        // The close icon is added only when dismissing is allowed, and it is pinned to the top-end
        // corner.
        if (isDismissAllowed) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier.constrainAs(dismissRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        // The click is forwarded to the listener; this class does not hide the
                        // banner itself.
                        clickListener.onDismissClick()
                    }
                    .padding(top = 10.dp, end = 10.dp)
                    .size(20.dp),
                colorFilter = ColorFilter.tint(textColor)
            )
        }

        // region Icon
        if (!(customBannerParams.bannerIcon == null &&
                    !isValidString(customBannerParams.iconUrl))) {

            // The icon sits at the top-start, and its bottom is tied to the title's top with a
            // 10dp gap. Both image branches below start from this modifier.
            val iconModifier = Modifier.constrainAs(imageRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(titleRef.top, 10.dp)
            }.padding(top = 16.dp, start = 10.dp)



            // These four banner types keep the icon's own colours. Every other type is tinted with
            // the theme's commonTextColor, so a monochrome icon follows the current theme.
            val colorFilter: ColorFilter? = if (arrayOf(
                    BannerUtils.Banners.NOTE_FROM_US,
                    BannerUtils.Banners.IN_APP_NOTIFICATION,
                    BannerUtils.Banners.EVERNOTE_MIGRATE,
                    BannerUtils.Banners.ONENOTE_MIGRATE
                )
                    .toSet()
                    .contains(customBannerParams.bannerType)) {
                null
            } else {
                ColorFilter.tint(
                    com.zoho.notebook.utils.colorAttr(
                        context,
                        R.attr.commonTextColor
                    )
                )
            }

            // Within this block at least one of iconUrl or bannerIcon is set. The URL wins when
            // valid, and otherwise bannerIcon is non-null, so the !! below cannot fail here.
            if (customBannerParams.bannerType == BannerUtils.Banners.IN_APP_NOTIFICATION) {
                // In-app notification icons may be remote images of any size. They are capped at
                // 100dp on each side, and ContentScale.Inside only shrinks them and never enlarges
                // them.
                Image(
                    painter = if (isValidString(customBannerParams.iconUrl))
                        rememberAsyncImagePainter(customBannerParams.iconUrl)
                    else
                        painterResource(id = customBannerParams.bannerIcon!!),
                    contentDescription = "Icon",
                    modifier = iconModifier.sizeIn(
                        maxWidth = 100.dp,
                        maxHeight = 100.dp
                    ),
                    contentScale = ContentScale.Inside,
                    colorFilter = colorFilter
                )
            }else {
                // NOTE_FROM_US icons keep their intrinsic size, while the other types are forced
                // into a 50dp square and scaled with Fit.
                Image(
                    painter = if (isValidString(customBannerParams.iconUrl))
                        rememberAsyncImagePainter(customBannerParams.iconUrl)
                    else
                        painterResource(id = customBannerParams.bannerIcon!!),
                    contentDescription = "Icon",
                    modifier = (if (customBannerParams.bannerType == BannerUtils.Banners.NOTE_FROM_US)
                        iconModifier
                    else
                        iconModifier.size(50.dp)
                            ),
                    contentScale = ContentScale.Fit,
                    colorFilter = colorFilter
                )
            }

        }
        // endregion

        if(customBannerParams.isPremiumBanner()) {
            // The premium badge is a 50dp yellow rounded box with a white premium icon. It uses
            // the same top-start slot and title link as the regular icon.
            Box(modifier = Modifier.background(
                colorResource(id = R.color.premium_yellow),
                RoundedCornerShape(5.dp)
            ).
            constrainAs(premiumRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(titleRef.top, 10.dp)
            }.padding(top = 16.dp, start = 10.dp)
                .size(50.dp)) {
                Icon(painter = painterResource(id = R.drawable.icn_premium), contentDescription = null, tint = colorResource(
                    id = R.color.white))
            }
        }

        // region titleComposable
        if (isValidString(customBannerParams.bannerTitle)) {
            val titleTextModifier =
                Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The title's top is chosen in order: the premium badge first, then the parent
                    // top when there is no icon source, then the icon's bottom. For example, a
                    // premium banner that also has an iconUrl still places the title under
                    // premiumRef.
                    top.linkTo(
                        when {
                            customBannerParams.isPremiumBanner() -> premiumRef.bottom
                            customBannerParams.bannerIcon == null &&
                                    !isValidString(customBannerParams.iconUrl) -> parent.top
                            else -> imageRef.bottom
                        }
                    )
                    // With a dismiss icon, the title's end moves to the close icon's start, so
                    // long titles wrap before the corner icon instead of running under it.
                    if (isDismissAllowed) {
                        end.linkTo(dismissRef.start)
                    }
                    // preferredWrapContent lets the text wrap at its natural width but not grow
                    // past the start and end links.
                    width = Dimension.preferredWrapContent
                }.fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        start = 10.dp,
                        end = 10.dp,
                        bottom = 10.dp
                    )

            if (customBannerParams.bannerIcon == null &&
                !isValidString(customBannerParams.iconUrl) &&
                !customBannerParams.isPremiumBanner()
            ) {
                titleTextModifier
                    .padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 10.dp,
                        bottom = 10.dp
                    )
            }

            // bannerTitle is read here only after isValidString accepted it, at 18sp bold in the
            // banner's text colour.
            GeneralTextView(
                text = customBannerParams.bannerTitle!!,
                context = context,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = titleTextModifier,
                textColor = textColor
            )

        }
        // endregion titleComposable

        // region descriptionComposable
        if (isValidString(customBannerParams.bannerDesc)) {
            val descriptionModifier = Modifier
                .fillMaxWidth()
                .constrainAs(descriptionRef) {
                    start.linkTo(parent.start); end.linkTo(parent.end)
                    // The description's top follows the first element present among title, premium
                    // badge and icon, and falls back to the parent when there is no icon. For
                    // example, with an icon and no title it sits at imageRef.bottom with no extra
                    // margin.
                    top.linkTo(
                        when {
                            isValidString(customBannerParams.bannerTitle) -> titleRef.bottom
                            customBannerParams.isPremiumBanner() -> premiumRef.bottom
                            customBannerParams.bannerIcon == null &&
                                    !isValidString(customBannerParams.iconUrl) -> parent.top
                            else -> imageRef.bottom
                        }, margin = 0.dp
                    )
                    width = Dimension.preferredWrapContent
                }.padding(
                    top = 0.dp,
                    start = 10.dp,
                    end = 16.dp,
                    bottom = 10.dp
                )

            if (customBannerParams.bannerIcon == null &&
                !isValidString(customBannerParams.iconUrl) && !customBannerParams.isPremiumBanner()
            ) {
                descriptionModifier
                    .padding(
                        top = 0.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 10.dp
                    )
            }

            // Long descriptions are cut off at three lines so the banner's height stays bounded.
            GeneralTextView(
                text = customBannerParams.bannerDesc!!,
                context = context,
                fontSize = 14.sp,
                lineHeight = 19.6.sp,
                maxLines = 3,
                modifier = descriptionModifier,
                textColor = textColor
            )
        }
        // endregion descriptionComposable

        if (customBannerParams.bannerAnnotatedDesc != null) {
            // The annotated description is constrained to the same descriptionRef as the plain
            // one, so the buttons that anchor to descriptionRef.bottom follow whichever
            // description is shown.
            val descriptionComposableModifier = Modifier
                .fillMaxWidth()
                .constrainAs(descriptionRef) {
                    start.linkTo(parent.start);end.linkTo(parent.end)
                    top.linkTo(
                        when {
                            isValidString(customBannerParams.bannerTitle) -> titleRef.bottom
                            customBannerParams.isPremiumBanner() -> premiumRef.bottom
                            customBannerParams.bannerIcon == null &&
                                    !isValidString(customBannerParams.iconUrl) -> parent.top
                            else -> imageRef.bottom
                        }, margin = 0.dp
                    )
                    width = Dimension.preferredWrapContent
                }
                .padding(
                    top = 0.dp,
                    start = 10.dp,
                    end = 16.dp,
                    bottom = 10.dp
                )

            if (customBannerParams.bannerIcon == null &&
                !isValidString(customBannerParams.iconUrl) && !customBannerParams.isPremiumBanner()
            ) {
                descriptionComposableModifier
                    .padding(
                        top = 0.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 10.dp
                    )
            }

            // This uses the same 14sp size, 19.6sp line height and three-line limit as the plain
            // description, so both forms look alike.
            GeneralTextView(
                text = customBannerParams.bannerAnnotatedDesc!!,
                context = context,
                fontSize = 14.sp,
                lineHeight = 19.6.sp,
                maxLines = 3,
                modifier = descriptionComposableModifier,
                textColor = textColor
            )
        }
        // endregion descriptionComposable

        // region Buttons

        if (isValidString(customBannerParams.bannerPositiveBtn)) {
            val buttonModifier = Modifier.constrainAs(positiveButtonRef) {
                // The positive button's top is chosen in order: the premium badge first, then the
                // description when either form is present, otherwise the icon's bottom. For
                // example, a premium banner with a description still anchors the button to
                // premiumRef.bottom.
                top.linkTo(
                    when {
                        customBannerParams.isPremiumBanner() -> premiumRef.bottom
                        isValidString(customBannerParams.bannerDesc) ||
                                customBannerParams.bannerAnnotatedDesc != null -> descriptionRef.bottom
                        else -> imageRef.bottom
                    }
                )
                // Start alignment pins the button to the parent's start. Any other alignment pins
                // it to the end and lets it fill the width between its constraints.
                if (buttonAlignment == Alignment.Start) {
                    start.linkTo(parent.start)
                } else {
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                // This start link is set after the alignment branch. It ties the start to the
                // negative button's end whenever bannerNegativeBtn is non-null, and to the parent
                // start otherwise.
                start.linkTo(
                    if (customBannerParams.bannerNegativeBtn != null) {
                        negativeButtonRef.end
                    } else parent.start
                )

                // Tying the button to the parent's bottom closes the vertical chain, so the
                // banner's height reaches down to the buttons.
                bottom.linkTo(parent.bottom)
            }.padding(
                top = 0.dp,
                start = 10.dp,
                end = 10.dp,
                bottom = 10.dp
            )

            if (customBannerParams.bannerIcon == null &&
                !isValidString(customBannerParams.iconUrl) && !customBannerParams.isPremiumBanner()
            ) {
                buttonModifier
                    .padding(
                        top = 0.dp,
                        start = 16.dp,
                        end = 10.dp,
                        bottom = 10.dp
                    )
            }

            // Premium banners paint the positive button with the premium yellow, and all others
            // use the regular positive colour.
            CustomComposeButton(
                onClick = {
                    clickListener.onPositiveClick()
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (customBannerParams.isPremiumBanner()) colorResource(id = R.color.premium_yellow) else colorResource(
                        id = R.color.banner_button_colour_positive
                    )
                ),
                modifier = buttonModifier
            ) {
                // Premium banners ignore the bannerPositiveBtn text and show the premium icon with
                // a fixed "try it now" label at 11sp.
                if (customBannerParams.isPremiumBanner()) {
                    Row(modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {
                        Icon(painter = painterResource(id = R.drawable.icn_premium), contentDescription = null, tint = colorResource(
                            id = R.color.white))
                        Text(text = stringResource(id = R.string.try_it_now),
                            style = TextStyle(fontSize = 11.sp,
                                fontFamily = FontFamily(Font(R.font.segeo_ui_bold)),
                                color = colorResource(id = R.color.white))
                        )
                    }
                } else {
                    Text(
                        text = customBannerParams.bannerPositiveBtn!!,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.segeo_ui_bold)),
                            color = colorResource(id = R.color.white)
                        )
                    )
                }
            }

        }
        if (isValidString(customBannerParams.bannerNegativeBtn)) {
            val buttonModifier = Modifier.constrainAs(negativeButtonRef) {
                // With Start alignment the negative button ends where the positive button starts,
                // placing it before the positive button. Otherwise its end lines up with the
                // description's end.
                end.linkTo(
                    if (buttonAlignment == Alignment.Start) {
                        positiveButtonRef.start
                    } else {
                        descriptionRef.end
                    }
                )
                // Both buttons share the parent's bottom edge, so they sit on the same baseline
                // row.
                bottom.linkTo(parent.bottom)
            }.padding(
                top = 0.dp,
                start = 10.dp,
                end = 10.dp,
                bottom = 10.dp
            )

            // The negative button has a black background and forwards its click to
            // onNegativeClick.
            CustomComposeButton(
                onClick = {
                    clickListener.onNegativeClick()
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.black)),
                modifier = buttonModifier
            ) {
                Text(
                    text = customBannerParams.bannerNegativeBtn!!,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.segeo_ui_bold)),
                        color = colorResource(id = if (colorAttr(
                                context,
                                R.attr.appColorOnSurface
                            ) == Color.White
                        ) R.color.white else R.color.white)
                    )
                )
            }
        }
        // endregion

        if (scope.helpersHashCode != helpersHashCode) {
            // Reached only when the helpers hash differs from the value captured before reset.
            // SideEffect delays the callback until the composition has been applied, so the host
            // is not notified in the middle of composing.
            @Suppress("DEPRECATION")
            SideEffect {
                onHelpersChanged()
            }
        }

    }
}
