/*
 * Builds the rows of a meeting bottom sheet: a reusable option row with an icon, a title and an
 * optional badge, and an end-call sheet that stacks two of these rows. Neither composable holds
 * state. Every action arrives as a lambda from the caller, and each row passes its tap straight to
 * that lambda.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.labelSmall
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

@Composable
fun BottomSheetControlOption(
    optionIcon: Painter,
    optionTitle: String,
    clickAction: () -> Unit,
    notifyText: String = "",
    iconColor: Color = darkOnSurfaceVariant,
    contentColor: Color = lightOnPrimary
) {
    // The clickable modifier comes before padding, so the whole padded row responds to taps, not
    // just its content.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = clickAction)
        .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // The accessibility label comes from the title, so a title "End meeting" gives "End
        // meeting icon". The 0.6 alpha dims the icon on top of its tint.
        Icon(painter = optionIcon, contentDescription = "$optionTitle icon",
            modifier = Modifier
                .size(20.dp)
                .alpha(0.6f),
            tint = iconColor)
        Spacer(modifier = Modifier.width(24.dp))
        // Weight 1 gives the title all the width left over by the icon and the badge. This pushes
        // the badge to the end of the row, and a long title shrinks instead of the badge.
        Text(text = optionTitle, modifier = Modifier.weight(1f), color = contentColor, style = bodyLarge)
        // Badge shown only when there is something to notify
        if (notifyText.isNotEmpty()) {
            // This gap is added only along with the badge, so with the default empty notifyText
            // the title has no trailing space.
            Spacer(modifier = Modifier.width(16.dp))
            Box(modifier = Modifier.background(color = lightError, shape = RoundedCornerShape(24.dp)),
                contentAlignment = Alignment.Center) {
                Text(text = notifyText,
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                    color = lightOnPrimary,
                    style = labelSmall)
            }
        }
    }
}

@Composable
fun EndCallBottomSheet(
    assignHostAction: () -> Unit,
    endCallAction: () -> Unit
) {
    // navigationBarsPadding keeps the last row above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 8.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This leave row uses the default colours, and tapping it calls assignHostAction.
        BottomSheetControlOption(
            painterResource(R.drawable.ic_meeting_leave),
            stringResource(R.string.meeting_leave_meeting),
            assignHostAction
        )
        // The end row uses lightError for both its icon and its text.
        BottomSheetControlOption(
            rememberVectorPainter(Icons.Filled.CallEnd),
            stringResource(R.string.meeting_end_meeting),
            endCallAction,
            iconColor = lightError,
            contentColor = lightError
        )
    }
}
