/*
 * Stores one row-scoped composable, built once, that draws a white 24dp camera-switch icon
 * labelled "switch_cam_icon".
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver means it can only be invoked from a row content slot; lambda1Activity
 * draws the same vector without that receiver.
 */
internal val lambda13Activity: @Composable() RowScope.() -> Unit = @Composable {
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.Rounded.Cameraswitch,
        contentDescription = "switch_cam_icon",
        tint = Color.White
    )
}
