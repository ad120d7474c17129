package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * RowScope receiver ties this to row-shaped slots such as app bar navigation; tint comes from the
 * theme's lightOnPrimary color.
 */
internal val lambda10Activity: @Composable() RowScope.() -> Unit = @Composable {
    // AutoMirrored vector flips under right-to-left layouts, so the arrow keeps pointing toward
    // "back".
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "back_icon",
        tint = lightOnPrimary
    )
}
