package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * Row-scoped expand icon tinted lightOnPrimary; lambda14Activity draws the same vector and
 * description but with fixed White tint.
 */
internal val lambda12Activity: @Composable() RowScope.() -> Unit = @Composable {
    // Description reads "minimize_icon" although the vector is ExpandMore; screen readers announce
    // the string, not the vector name.
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.Rounded.ExpandMore,
        contentDescription = "minimize_icon",
        tint = lightOnPrimary
    )
}
