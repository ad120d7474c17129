/*
 * Stores one composable, built once as a top-level val, that draws a white 24dp camera-switch
 * icon.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val lambda1Activity: @Composable() () -> Unit = @Composable {
    // Unlike lambda13Activity, it takes no RowScope receiver, so it can fill any plain composable
    // slot.
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.Rounded.Cameraswitch,
        contentDescription = "flip icon",
        tint = Color.White
    )
}
