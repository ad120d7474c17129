/*
 * Stores one row-scoped composable, built once, that draws a white 24dp expand-more icon.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val lambda14Activity: @Composable() RowScope.() -> Unit = @Composable {
    // The fixed White tint ignores the surrounding content color, so the icon stays white whatever
    // theme or container surrounds it.
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.Rounded.ExpandMore,
        contentDescription = "minimize_icon",
        tint = Color.White
    )
}
