/*
 * Stores one row-scoped composable, built once, that draws a white 24dp microphone icon labelled
 * "mic_icon".
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val lambda17Activity: @Composable() RowScope.() -> Unit = @Composable {
    // A top-level val yields the same lambda instance on every read, so a slot given it sees an
    // unchanged argument across recompositions.
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.Rounded.Mic,
        contentDescription = "mic_icon",
        tint = Color.White
    )
}
