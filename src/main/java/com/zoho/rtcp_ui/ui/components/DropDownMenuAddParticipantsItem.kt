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
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.dropDownIconTint
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * A drop-down menu item that allows the user to add participants.
 * It displays a [Icons.Rounded.PersonAdd] icon and a label "Add participants".
 */
object DropDownMenuAddParticipantsItem {

    /**
     * Content of the drop down menu item: icon, spacer and label.
     */
    @Composable
    fun RowScope.Horizontal(){
        // The neutral colours dropDownIconTint and lightOnPrimary are used here, as in the
        // download item; it must be called inside a Row scope.
        Icon(
            imageVector = Icons.Rounded.PersonAdd,
            contentDescription = "add_participants_icon",
            tint = dropDownIconTint
        )

        // The 12 dp gap keeps this label aligned with the other menu items.
        Spacer(modifier = Modifier.width(12.dp))

        // The label is the longest of the items; the Row it sits in must be wide enough not to
        // wrap it. It is hard-coded, not localised.
        Text(
            text = "Add participants",
            color = lightOnPrimary,
            style = labelLarge
        )
    }
}
