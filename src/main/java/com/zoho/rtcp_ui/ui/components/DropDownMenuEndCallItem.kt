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
object DropDownMenuEndCallItem {

    /**
     * Content of the drop down menu item: icon, spacer and label.
     */
    @Composable
    fun RowScope.Horizontal(){
        // Icon and label share lightError so the whole row reads as destructive; this must be
        // called inside a Row scope.
        Icon(
            imageVector = Icons.Rounded.CallEnd,
            contentDescription = "call_end_icon",
            tint = lightError
        )

        // The 12 dp gap matches the sibling items so that labels align.
        Spacer(modifier = Modifier.width(12.dp))

        // The label is hard-coded; it is identical to DropDownMenuEndCallAltItem's, and only the
        // icon's contentDescription differs.
        Text(
            text = "End call",
            color = lightError,
            style = labelLarge
        )
    }
}
