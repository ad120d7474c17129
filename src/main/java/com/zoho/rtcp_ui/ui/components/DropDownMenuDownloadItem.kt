package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FileDownload
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.dropDownIconTint
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * A drop-down menu item that allows the user to download something.
 * It displays a [Icons.Rounded.FileDownload] icon and a label "Download".
 */
object DropDownMenuDownloadItem {

    /**
     * Content of the drop down menu item: icon, spacer and label.
     */
    @Composable
    fun RowScope.Horizontal(){
        // Declared as a RowScope extension, so it must be called inside a Row, which lays the
        // icon, gap and label side by side. The tint differs from the label colour here, unlike
        // the destructive items.
        Icon(
            imageVector = Icons.Rounded.FileDownload,
            contentDescription = "download_icon",
            tint = dropDownIconTint
        )

        // A fixed 12 dp gap separates icon from label; keep it equal across the sibling menu items
        // so labels line up.
        Spacer(modifier = Modifier.width(12.dp))

        // The label is a hard-coded English string, not a resource, so it is not localised.
        Text(
            text = "Download",
            color = lightOnPrimary,
            style = labelLarge
        )
    }
}
