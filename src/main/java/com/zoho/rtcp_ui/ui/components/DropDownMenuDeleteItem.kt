package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightError

/**
 * A drop-down menu item that allows the user to delete something.
 * It displays a [Icons.Rounded.Delete] icon and a label "Delete".
 */
object DropDownMenuDeleteItem {

    /**
     * Content of the drop down menu item: icon, spacer and label.
     */
    @Composable
    fun RowScope.Horizontal(){
        // Icon and label both use lightError, marking this as a destructive action; the neutral
        // items use DropDownIconTint and LightOnPrimary instead.
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = "delete_icon",
            tint = lightError
        )

        // The same 12 dp gap as the other menu items keeps labels aligned in one menu.
        Spacer(modifier = Modifier.width(12.dp))

        // The label is a hard-coded English string and is not localised.
        Text(
            text = "Delete",
            color = lightError,
            style = labelLarge
        )
    }
}
