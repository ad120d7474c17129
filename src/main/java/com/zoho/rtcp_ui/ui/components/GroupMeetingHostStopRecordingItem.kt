/*
 * Draws a red stop icon, then a 12 dp gap, then a column with the fixed "Stop recording" label
 * above the caller's duration text. The function extends RowScope, so it must be called inside a
 * Row that lays the pieces out horizontally.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.rtcp_ui.ui.theme.dropDownIconTint
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.labelLarge

// Row content of the "Stop recording" dropdown menu item.
@Composable
fun RowScope.GroupMeetingHostStopRecordingItem(
    callRecordingDuration: String
) {
    // The icon is tinted with lightError, which matches the label's colour.
    Icon(
        imageVector = Icons.Rounded.StopCircle,
        contentDescription = "stop_icon",
        tint = lightError
    )
    // This sets the horizontal gap between the icon and the text column.
    Spacer(modifier = Modifier.width(12.dp))
    // The label and the duration are stacked from the top and aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the label and the icon use lightError, so this entry stands out from neutral menu
        // entries.
        Text(
            text = "Stop recording",
            color = lightError,
            style = labelLarge
        )
        // This adds a small vertical gap between the label and the duration.
        Spacer(modifier = Modifier.height(2.dp))
        // The duration string is shown as given, in the neutral dropDownIconTint rather than the
        // error colour.
        Text(
            text = callRecordingDuration,
            color = dropDownIconTint,
            style = bodySmall
        )
    }
}
