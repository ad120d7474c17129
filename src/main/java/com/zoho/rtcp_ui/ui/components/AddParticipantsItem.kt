/*
 * Draws the content of an add-participants entry: a rounded person-add icon, a 12 dp gap, then a
 * label, tinted with the two colors given at construction. Because invoke takes a RowScope, the
 * caller runs it inside a row's content, where the three pieces lay out side by side.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.labelLarge

internal class AddParticipantsItem(
    private val addParticipantIconColor: Color,
    private val addParticipantTextColor: Color
) {
    @Composable
    operator fun invoke(dropdownMenuItemScope: RowScope) {
        Icon(
            imageVector = Icons.Rounded.PersonAdd,
            contentDescription = "person_add_icon",
            tint = addParticipantIconColor
        )
        // Only the horizontal gap is set here, so the row decides the height.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = "Add participants", color = addParticipantTextColor, style = labelLarge
        )
    }
}
