/*
 * Draws a waiting-room header as a flat, transparent app bar with a round back button and a
 * one-line title. The caller passes the title text and the back handler. The isBranding flag
 * changes only the bar's background brush.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.titleMedium

// Invitees waiting-room top bar: a header with a back button on the left and the
// meeting title beside it.
@Composable
fun InviteesWaitingRoomTopBar(
    topBarTitle: String,
    hostName: String,
    meetingStartTimeInMillis: Long,
    backClickAction: () -> Unit,
    isBranding: Boolean = false
) {
    // The bar keeps backgroundColor transparent and elevation at zero so it shows no shadow, and
    // the modifier's brush alone sets its look. With branding, that brush is a vertical gradient
    // from the first colour at the top to the second at the bottom; without it, both stops are
    // transparent. statusBarsPadding pushes the content below the system status bar.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .background(
                brush = if (isBranding)
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xB31B1B1B),
                            Color(0x0D1B1B1B)
                        )
                    )
                else
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Transparent
                        )
                    )
            ),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
    ) {
        // The 48dp button minus 12dp padding on each side leaves a 24dp area for the arrow icon.
        // The transparent colour and null elevation let it draw as a bare circular icon, and a
        // click calls backClickAction directly.
        Button(
            onClick = backClickAction,
            modifier = Modifier.size(48.dp),
            elevation = null,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            shape = CircleShape,
            contentPadding = PaddingValues(12.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null
            )
        }
        // Leaves a fixed 8dp gap between the back button and the title column.
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the column all the row width left after the button and spacer. A long
        // title is therefore cut to one line with an ellipsis, rather than growing the bar or
        // pushing other content out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            //header title
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = topBarTitle,
                style = titleMedium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                color = lightOnPrimary
            )
        }
    }
}
