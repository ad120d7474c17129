/*
 * Stores one row-scoped composable, built once, that draws a white 24dp volume icon labelled
 * "audio_output_icon".
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val lambda15Activity: @Composable() RowScope.() -> Unit = @Composable {
    // The AutoMirrored vector flips horizontally under a right-to-left layout direction; the plain
    // Rounded icons in sibling files do not.
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.AutoMirrored.Rounded.VolumeUp,
        contentDescription = "audio_output_icon",
        tint = Color.White
    )
}
