/*
 * Draws a people icon, a spacer, then a column with a fixed heading above a people count. The
 * count comes from the constructor, so showing a different number needs a new instance.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.dropDownIconTint
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

private class ParticipantsRowContent(
    private val participantsCount: Int
) {

    /**
     * As a RowScope extension it can only be called with a row scope as receiver, and the parent
     * row lays these children out side by side.
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Rounded.People,
            contentDescription = "participants_list",
            tint = dropDownIconTint
        )

        Spacer(Modifier.width(12.dp))

        Column {
            Text(
                text = "Participants",
                color = lightOnPrimary,
                style = labelLarge
            )

            Spacer(Modifier.height(2.dp))

            // A count of 1 renders as "1 people"; zero and negative values print unchanged.
            Text(
                text = "$participantsCount people",
                color = dropDownIconTint,
                style = bodySmall
            )
        }
    }
}
