/*
 * Draws a screen header and a dismissible help banner from state objects the caller owns. The top
 * bar shows a back button, then either a title and subtitle or a single-line search field, and a
 * trailing search or close button. It only reads searchOpen and searchQuery and reports typing and
 * clicks through callbacks, so the caller must change those states itself. The banner is composed
 * only while itemDrag is true, and its close button writes that flag directly.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.darkOnPrimary
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightOnSurface
import com.zoho.rtcp_ui.ui.theme.lightPrimaryContainer
import com.zoho.rtcp_ui.ui.theme.secondaryControlPanelBackground
import com.zoho.rtcp_ui.ui.theme.titleMedium

@Composable
fun AddCoHostAndAddSpeakerScreenTopBar(
    topBarTitle: String,
    topBarSubTitle: String,
    participantsCount: Int,
    searchOpen: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    onSearchValueChange: (String) -> Unit,
    onCloseOrSearchClick: () -> Unit,
    backClickAction: () -> Unit,
) {

    // Remembered so the same requester survives recompositions; it is attached to the search field
    // below and used by the effect to move focus into it.
    val focusRequester = remember { FocusRequester() }
    searchOpen.value.apply {
        // Keyed on the open flag, so the effect restarts on every change. It runs after
        // composition, when the field carrying the focus modifier already exists. On false it does
        // nothing, so closing search does not clear focus here.
        LaunchedEffect(searchOpen.value) {
            if (searchOpen.value) {
                focusRequester.requestFocus()
            }
        }
    }


    // The content lambda runs in a row scope, which is what lets the title column and the search
    // field use weight.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        backgroundColor = secondaryControlPanelBackground,
        elevation = 0.dp,
        contentPadding = PaddingValues(
            start = 4.dp,
            end = 4.dp,
            top = 8.dp,
            bottom = 8.dp
        ),
        content = {
            Button(
                onClick = backClickAction,
                modifier = Modifier.size(48.dp),
                elevation = null,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(12.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = "Search",
                    tint = lightOnPrimary,
                    modifier = Modifier.size(26.dp)
                )
            }

            // Search field replaces the title while search is open
            if (searchOpen.value) {

                // The field is controlled: it always shows searchQuery, so onSearchValueChange
                // must write the new text back into that state or typed characters will not
                // appear.
                val text = searchQuery.value
                // weight(1f) gives the field all width left between the 48dp back button and the
                // trailing button, or up to the bar's end when that button is absent.
                BasicTextField(
                    value = text,
                    onValueChange = onSearchValueChange,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    singleLine = true,
                    textStyle = TextStyle
                        .Default
                        .copy(
                            color = lightOnPrimary,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        ),
                    keyboardOptions = remember {
                        KeyboardOptions(

                        )
                    },
                    cursorBrush = SolidColor(lightOnPrimary),
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            } else {
                // The title path adds an 8dp gap after the back button that the search field does
                // not get, so the text start shifts when search opens or closes.
                Spacer(modifier = Modifier.width(8.dp))
                // Title and subtitle each keep to one line and end in an ellipsis, so long names
                // never change the bar's height.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = topBarTitle,
                        color = lightOnPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = titleMedium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = topBarSubTitle,
                        color = darkOnSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = bodySmall
                    )
                }
            }
            // Search is only offered when there are more than 10 participants
            if (participantsCount > 10 || searchOpen.value) {

                // With participantsCount of 10 or less and search closed, no trailing button is
                // shown, so search cannot be opened from this bar.
                Spacer(modifier = Modifier.width(8.dp))
                // Holds the single trailing button; the preceding 8dp spacer separates it from the
                // weighted title or field.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Close or search button
                    Button(
                        onClick = onCloseOrSearchClick,
                        modifier = Modifier.size(48.dp),
                        elevation = null,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(12.dp)
                    ) {

                        // The same callback serves both states, and only the icon changes: cancel
                        // while search is open, search while closed. For example, with 5
                        // participants and search open, this cancel button is still shown, so
                        // search can be closed.
                        Icon(
                            painter = painterResource(if (searchOpen.value) R.drawable.ic_cancel else R.drawable.ic_search),
                            contentDescription = "Search",
                            tint = lightOnPrimary,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        }
    )


}

/**
 * Shows a help banner. tooltipText is a composable lambda called with "help", and its returned
 * string is the text displayed.
 */
@Composable
fun AddCoHostAndAddSpeakerScreenToolTip(
    searchOpen: MutableState<Boolean>,
    tooltipText: @Composable (String) -> String,
    itemDrag: MutableState<Boolean>,

    ) {
    // When the flag is false nothing is composed, so the banner takes no space in the layout.
    if (itemDrag.value) {


        // The outer row paints lightOnSurface behind the card. The card is black at 90% alpha, so
        // a little of that background shows through.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = lightOnSurface)
        ) {
            val color = colorResource(R.color.black)
            Card(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = color.copy(alpha = 0.90f),
                elevation = 0.dp
            ) {

                // SpaceBetween with 8dp padding on every side keeps the text group and the close
                // button at opposite edges.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(8.dp, 8.dp)
                ) {
                    // Weights 0.8 and 0.2 split the width left after the fixed 8dp spacer, so the
                    // text and info icon get four fifths and the button one fifth.
                    Row(
                        modifier = Modifier
                            .weight(0.8f)
                            .focusable(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The text has no maxLines limit, so a long string wraps inside its 80%
                        // share and makes the banner taller.
                        Text(
                            text = tooltipText("help"),
                            style = labelLarge,
                            color = lightOnPrimary,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_outline_info_24),
                            tint = darkOnPrimary,
                            contentDescription = "To be Speaker",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The banner is composed only while the flag is true, so this toggle always
                    // sets it to false and removes the banner on the next recomposition, writing
                    // the caller's state directly.
                    Button(
                        onClick = { itemDrag.value = !itemDrag.value },
                        modifier = Modifier.weight(0.2f),
                        colors = ButtonDefaults.buttonColors(backgroundColor = lightPrimaryContainer),
                        shape = CircleShape
                    ) {
                        // The close icon keeps the button's default size and padding, unlike the
                        // fixed 48dp buttons in the top bar.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            tint = lightOnPrimary,
                            contentDescription = "Close"
                        )
                    }

                }
            }

        }


    }
}
