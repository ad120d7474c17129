/*
 * Builds a banner's content inside a ConstraintLayout scope: an optional close icon, an icon from
 * a URL or resource, a premium badge, a title, a plain or annotated description and up to two
 * buttons. Each child is placed by its own constraint object, and those objects refer to one
 * another's refs. Invoking the object writes the shared content tracker, runs the content block on
 * the given scope, and then registers a ConstraintEffectAction as a SideEffect. The tracker,
 * composition source, start/end states and channel are all owned by the caller and shared with it.
 */
package com.zoho.notebook.widgets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.utils.BannerUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.views.GeneralTextView
import com.zoho.notebook.widgets.composables.CustomComposeButton
import kotlinx.coroutines.channels.Channel

/**
 * Holds the layout state handed in by the caller together with the banner data, so that one
 * instance can be invoked as a composable on every recomposition.
 */
internal class CustomBannerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val isDismissAllowed: Boolean,
    private val textColor: Color,
    private val clickListener: ComposeClickListener,
    private val customBannerParams: CustomBannerParams,
    private val context: Context,
    private val buttonAlignment: Alignment.Horizontal
) {
    /**
     * As an operator function, an instance is called like a plain composable, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        // Written at the start of every pass, before any child is emitted; the holder is shared
        // with whoever created this object.
        contentTracker.value = Unit
        val contentBlock: @Composable ConstraintLayoutScope.() -> Unit = contentBlock@{
            // Only a still-Unknown source is switched to Content, so a value set elsewhere is left
            // as it is on later passes.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears refs left from the previous pass so that createRefs below starts again from
            // an empty scope.
            reset()
            // All seven refs are created even when their child is not emitted, because constraints
            // of present children name absent ones; TitleConstraint, for example, always receives
            // premiumIcon, icon and closeIcon.
            val (icon, titleText, descText, btnPositive,
                btnNegative, closeIcon, premiumIcon) = createRefs()
            // The close icon is emitted only when dismissal is allowed; its click handler is
            // remembered per listener so the same instance survives recomposition.
            if(isDismissAllowed) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.close),
                    modifier = Modifier
                        .constrainAs(closeIcon, remember { CloseIconConstraint })
                        .clickable(onClick = remember(clickListener) { CloseIconClick(clickListener) })
                        .padding(top = 10.dp, end = 10.dp)
                        .size(20.dp),
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
            if(customBannerParams.bannerIcon != null
                || customBannerParams.iconUrl.isValidString()) {
                // The four listed banner types keep the image's own colours (no filter); every
                // other type is tinted with the theme's commonTextColor, so an EVERNOTE_MIGRATE
                // icon is untinted and any other type is recoloured.
                val color = if (arrayOf(
                        BannerUtils.Banners.NOTE_FROM_US,
                        BannerUtils.Banners.IN_APP_NOTIFICATION,
                        BannerUtils.Banners.EVERNOTE_MIGRATE,
                        BannerUtils.Banners.ONENOTE_MIGRATE
                    ).toSet()
                        .contains(customBannerParams.bannerType)) null
                else ColorFilter.tint(colorAttr(context, R.attr.commonTextColor))

                // A usable URL wins over the resource id; reaching the else branch means the URL
                // failed the check, so the outer condition held only because bannerIcon is
                // non-null.
                val painter = if (customBannerParams.iconUrl.isValidString()) rememberAsyncImagePainter(model = customBannerParams.iconUrl)
                else painterResource(id = customBannerParams.bannerIcon!!)

                var iconModifier = Modifier
                    .constrainAs(icon, remember(titleText) { IconConstraint(titleText) })
                    .padding(start = 10.dp, top = 16.dp)
                var scaleType = ContentScale.Fit

                // For IN_APP_NOTIFICATION the icon is limited to 100dp and scaled with Inside,
                // which never enlarges it; NOTE_FROM_US keeps its own size; every other type is
                // fixed at 50dp with Fit.
                if (customBannerParams.bannerType == BannerUtils.Banners.IN_APP_NOTIFICATION) {
                    iconModifier = iconModifier.sizeIn(maxWidth = 100.dp, maxHeight = 100.dp)
                    scaleType = ContentScale.Inside
                } else if (customBannerParams.bannerType != BannerUtils.Banners.NOTE_FROM_US) {
                    iconModifier = iconModifier.size(50.dp)
                }
                Image(
                    painter = painter,
                    contentDescription = "Icon",
                    modifier = iconModifier,
                    contentScale = scaleType,
                    colorFilter = color,
                )
            }

            // The premium badge is a 50dp yellow rounded box with the premium icon at its top
            // start, placed relative to the title through PremiumConstraint.
            if (customBannerParams.isPremiumBanner) {
                val bgColor = colorResource(id = R.color.premium_yellow)
                Box(
                    modifier = Modifier
                        .background(bgColor, shape = RoundedCornerShape(5.dp))
                        .constrainAs(premiumIcon, remember(titleText) { PremiumConstraint(titleText) })
                        .padding(start = 10.dp, top = 16.dp)
                        .size(50.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icn_premium),
                        contentDescription = null,
                        tint = colorResource(id = R.color.white),
                    )
                }
            }

            // The title is skipped when its text fails the check; its constraint is rebuilt only
            // when the params, the refs or the dismiss flag change, which keys the remember.
            if (customBannerParams.bannerTitle.isValidString()) {
                GeneralTextView(
                    text = customBannerParams.bannerTitle!!,
                    context = context,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .constrainAs(
                            titleText, remember(customBannerParams, premiumIcon, icon, isDismissAllowed, closeIcon) {
                                TitleConstraint(
                                    customBannerParams, premiumIcon, icon, isDismissAllowed, closeIcon
                                )
                            }
                        )
                        .fillMaxWidth(1f)
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 10.dp),
                    textColor = textColor
                )
            }

            // The line height is 14 × 1.4 = 19.6sp and the text is cut to three lines; it is
            // placed below the title through DescConstraint.
            if (customBannerParams.bannerDesc.isValidString()) {
                GeneralTextView(
                    text = customBannerParams.bannerDesc!!,
                    context = context,
                    fontSize = 14.sp,
                    lineHeight = (14 * 1.4).sp,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .constrainAs(
                            descText,
                            remember(customBannerParams, premiumIcon, icon, titleText) {
                                DescConstraint(
                                    customBannerParams, premiumIcon, icon, titleText
                                )
                            }
                        )
                        .padding(start = 10.dp,end = 16.dp,bottom = 10.dp),
                    textColor = textColor,
                    maxLines = 3
                )
            }



            // The annotated description takes the same descText ref with its own constraint, so
            // the buttons, which are anchored to descText, sit below it in the same way as below a
            // plain description.
            if(customBannerParams.bannerAnnotatedDesc != null) {
                GeneralTextView(
                    text = customBannerParams.bannerAnnotatedDesc!!,
                    context = context,
                    fontSize = 14.sp,
                    lineHeight = (14 * 1.4).sp,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .constrainAs(
                            descText,
                            remember(customBannerParams, premiumIcon, icon, titleText) {
                                AnnotatedDescConstraint(
                                    customBannerParams, premiumIcon, icon, titleText
                                )
                            }
                        )
                        .padding(start = 10.dp,end = 16.dp,bottom = 10.dp),
                    textColor = textColor,
                    maxLines = 3
                )
            }
            // The positive button turns premium yellow on premium banners; its constraint is keyed
            // on btnNegative and descText so that it can line up against the negative button and
            // below the description, depending on buttonAlignment.
            if(customBannerParams.bannerPositiveBtn.isValidString()){
                CustomComposeButton(
                    onClick = remember(clickListener) { PositiveBtnClick(clickListener) },
                    modifier = Modifier
                        .constrainAs(
                            btnPositive,
                            remember(buttonAlignment, customBannerParams, premiumIcon, icon, btnNegative, descText) {
                                PositiveBtnConstraint(
                                    buttonAlignment,
                                    customBannerParams,
                                    premiumIcon,
                                    icon,
                                    btnNegative,
                                    descText
                                )
                            }
                        )
                        .padding(start = 10.dp,bottom = 10.dp,end = 10.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (customBannerParams.isPremiumBanner)
                            colorResource(id = R.color.premium_yellow)
                        else colorResource(id = R.color.banner_button_colour_positive)
                    ),
                    content = PositiveBtnContent(customBannerParams)
                )
            }
            // The negative button's constraint names btnPositive in turn, so the two buttons are
            // placed relative to each other; its background is always black.
            if(customBannerParams.bannerNegativeBtn.isValidString()){
                CustomComposeButton(
                    onClick = remember(clickListener) { NegativeBtnClick(clickListener) },
                    modifier = Modifier
                        .constrainAs(
                            btnNegative,
                            remember(buttonAlignment, btnPositive, descText) {
                                NegativeBtnConstraint(buttonAlignment, btnPositive, descText)
                            }
                        )
                        .padding(start = 10.dp,bottom = 10.dp,end = 10.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.black)
                    ),
                    content = NegativeBtnContent(customBannerParams, context)
                )
            }
        }
        // Runs the block with the caller's scope as receiver, so the children are emitted straight
        // into the enclosing ConstraintLayout.
        scope.contentBlock()
        // Recreated only when the scope or channel changes; start and end are passed as state
        // holders, so later changes to their values reach the same action without rebuilding it.
        val measurePolicy = remember(scope, channel) {
            ConstraintEffectAction(scope, start, end, channel)
        }
        // SideEffect runs the action after each successful composition rather than during it, so
        // the action sees the children and refs set up in this pass.
        SideEffect(measurePolicy)
    }
}
