/*
 * Draws a full-width clickable card whose background and text colors follow a dark-mode state,
 * with a close area and a positive-button label laid out by constraints. Taps on the card, the
 * close area and the positive button each send a different string tag ("BANNER", "CLOSE_BTN",
 * "POSITIVE_BTN") to the shared listener.
 */
package com.zoho.notebook.widgets

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.views.GeneralTextView

@Composable
fun CustomBanner(
    context : Context,
    customBannerParams: CustomBannerParams,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener,
    isRTL : Boolean = false,
    horizontalArrangement : Alignment.Horizontal = Alignment.End,
    customModifier: Modifier = Modifier
) {
    // The state passed on the first composition is kept for the lifetime of this banner
    val darkMode = remember { isDarkMode }
    // Reading darkMode.value here makes the banner recompose whenever that state flips, giving
    // white text in dark mode and black otherwise.
    val textColor = if (darkMode.value)
        colorResource(id = R.color.white) else colorResource(id = R.color.black)
    // Keying on the dark-mode value makes each value its own group, so flipping it discards and
    // rebuilds the card's remembered state.
    key(darkMode.value) {
        // Padding comes before clickable, so the 13dp by 10dp margin lies outside the card's tap
        // area.
        Card(
            modifier = customModifier
                .padding(horizontal = 13.dp, vertical = 10.dp)
                .clickable { clickListener.onClick("BANNER") }
                .fillMaxWidth(1f),
            backgroundColor = if (darkMode.value)
                colorResource(id = R.color.premium_background_dark) else colorResource(id = R.color.white)
        ) {
            ConstraintLayout(
                Modifier
            ) {
                val (bannerTitle, closeButton, positiveButton) = createRefs()

                Row(modifier = Modifier
                    .constrainAs(closeButton) {
                        // Pins the close area to the parent's top-end corner.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .clickable { clickListener.onClick("CLOSE_BTN") }) {
                }

                Row(modifier = Modifier
                    .constrainAs(positiveButton) {
                        start.linkTo(parent.start)
                        // Linking top and bottom to bannerTitle centres this button vertically on
                        // the title's reference.
                        top.linkTo(bannerTitle.top)
                        bottom.linkTo(bannerTitle.bottom)
                    }
                    .clickable { clickListener.onClick("POSITIVE_BTN") }) {
                    // The !! throws a NullPointerException during composition if bannerPositiveBtn
                    // is null.
                    GeneralTextView(
                        text = customBannerParams.bannerPositiveBtn!!,
                        color = textColor,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}
