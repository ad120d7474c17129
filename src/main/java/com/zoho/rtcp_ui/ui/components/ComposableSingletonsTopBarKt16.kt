/*
 * Stores one row-scoped composable, built once, that draws a white 24dp add-person icon.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val lambda16Activity: @Composable() RowScope.() -> Unit = @Composable {
    // Modifier.size pins the icon to 24dp in both directions, whatever space the row offers, and
    // contentDescription gives screen readers "add_person_icon".
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.Rounded.PersonAdd,
        contentDescription = "add_person_icon",
        tint = Color.White
    )
}
