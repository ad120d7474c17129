/*
 * Draws the host's waiting-room header: a back button, a one-line title with an optional
 * pending-request count beneath it, and an admit-all button. Both the count line and the admit
 * button read requestsCount.value, so a change to that state recomposes the bar and shows or hides
 * them together. They appear only when more than one request is waiting. Clicks go straight to the
 * caller's lambdas, which carry out navigation and admission.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.secondaryControlPanelBackground
import com.zoho.rtcp_ui.ui.theme.titleMedium

/**
 * requestsCount is read during composition, so the caller's writes to it trigger recomposition;
 * this function only reads it and never changes it.
 */
@Composable
fun HostWaitingRoomTopBar(
    topBarTitle: String,
    requestsCount: MutableState<Int>,
    themeColor: Color,
    admitAllClickAction: () -> Unit,
    backClickAction: () -> Unit
) {
    // statusBarsPadding keeps the content below the system status bar, and zero elevation keeps
    // the bar flat against the secondary panel background.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        backgroundColor = secondaryControlPanelBackground,
        elevation = 0.dp,
        contentPadding = PaddingValues(4.dp, 8.dp, 4.dp, 8.dp)
    ) {
        // A transparent circular button with no elevation, 48dp across with 12dp padding on every
        // side, leaves a 24dp area for the arrow icon.
        Button(
            onClick = backClickAction,
            modifier = Modifier
                .size(48.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            elevation = null,
            shape = CircleShape,
            contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
            content = {
                Icon(
                    Icons.Outlined.ArrowBack,
                    contentDescription = stringResource(R.string.desc_back_icon)
                )
            })

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the title column all the width left over after the fixed back button,
        // the spacers and the admit button, so a long title ends in an ellipsis instead of
        // crowding the admit button.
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

            // With zero or one request the count line is skipped. For example, 3 requests formats
            // the string with 3, while 1 request shows only the title.
            if (requestsCount.value > 1) {
                Spacer(
                    modifier = Modifier.height(4.dp)
                )

                Text(
                    text = stringResource(
                        R.string.meeting_invitees_requests,
                        requestsCount.value
                    ),
                    color = darkOnSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = bodySmall
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        // This uses the same threshold as the count line, so a single request gets no bulk-admit
        // button. The trailing 16dp spacer is kept either way.
        if (requestsCount.value > 1) {
            // requiredHeight holds the button at 36dp even when the app bar's incoming constraints
            // differ.
            Button(
                onClick = { admitAllClickAction() },
                modifier = Modifier
                    .requiredHeight(36.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = themeColor
                ),
                elevation = null,
                shape = RoundedCornerShape(24.dp),
                contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                content = {
                    Text(
                        text = stringResource(id = R.string.button_admit_all),
                        color = lightOnPrimary,
                        style = labelLarge
                    )
                })
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}
