package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightError

/**
 * A drop-down menu item that allows the user to end the call.
 * It displays a [Icons.Rounded.CallEnd] icon and a label "End call".
 */
object DropDownMenuEndCallAltItem {

    /**
     * Content of the drop down menu item: icon, spacer and label.
     */
    @Composable
    fun RowScope.Horizontal(){
        // This is the same icon, tint and label as DropDownMenuEndCallItem; only
        // contentDescription differs ("end_Call_icon"), so lookups by that description tell them
        // apart.
        Icon(
            imageVector = Icons.Rounded.CallEnd,
            contentDescription = "end_Call_icon",
            tint = lightError
        )

        // The 12 dp gap matches the sibling items.
        Spacer(modifier = Modifier.width(12.dp))

        // The label is a hard-coded English string, shared with DropDownMenuEndCallItem.
        Text(
            text = "End call",
            color = lightError,
            style = labelLarge
        )
    }
}
