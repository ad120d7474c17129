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
 * Holds a back-arrow slot lambda; the auto-mirrored ArrowBack flips in right-to-left layouts, so
 * it always points toward the start edge.
 */
@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt3 {
  /**
   * Tinted with lightOnPrimary to match text on the primary-colored bar; the content description
   * is a plain string, not a localized resource.
   */
  var `lambda-4`: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "back_icon",
        modifier = Modifier.size(24.dp),
        tint = lightOnPrimary)
  }
}
