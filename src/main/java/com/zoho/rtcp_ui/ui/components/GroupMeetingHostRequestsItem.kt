/*
 * Draws a hand icon, then a 12 dp gap, then a column with the fixed "Requests" label above the
 * caller's sub text. The function extends RowScope, so it can only be called inside a Row, which
 * lays these pieces out left to right.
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
import androidx.compose.material.icons.rounded.CleanHands
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.rtcp_ui.ui.theme.dropDownIconTint
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.labelLarge

// Row content of the "Requests" dropdown menu item.
@Composable
fun RowScope.GroupMeetingHostRequestsItem(
    requestsSubText: String
) {
    // The icon takes the same dropDownIconTint as the sub text below, so only the label gets a
    // different colour.
    Icon(
        imageVector = Icons.Rounded.CleanHands,
        contentDescription = "requests_icon",
        tint = dropDownIconTint
    )
    // This sets the horizontal gap between the icon and the text column; their vertical alignment
    // comes from the enclosing Row.
    Spacer(modifier = Modifier.width(12.dp))
    // The two lines are stacked from the top and aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label uses lightOnPrimary while the sub text uses dropDownIconTint, which gives the
        // two lines different emphasis.
        Text(
            text = "Requests",
            color = lightOnPrimary,
            style = labelLarge
        )
        // This adds a small vertical gap between the label and the sub text.
        Spacer(modifier = Modifier.height(2.dp))
        // The sub text is drawn as given, with no formatting or length limit applied here.
        Text(
            text = requestsSubText,
            color = dropDownIconTint,
            style = bodySmall
        )
    }
}
