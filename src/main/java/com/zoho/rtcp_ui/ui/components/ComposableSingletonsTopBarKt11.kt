/*
 * Stores one composable, built once as a top-level val, that draws a 24dp back arrow usable in any
 * plain slot.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * The contentDescription string is what screen readers announce, and it is passed literally rather
 * than read from resources.
 */
internal val lambda11Activity: @Composable() () -> Unit = @Composable {
    // AutoMirrored vector flips in right-to-left layouts; lightOnPrimary tint assumes a
    // primary-colored background behind it.
    Icon(
        modifier = Modifier.size(24.dp),
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "back_arrow_icon",
        tint = lightOnPrimary
    )
}
