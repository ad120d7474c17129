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
 * Holds one more back-arrow slot lambda; lambdas 4, 5, 7 and 8 draw the same icon, so a shared
 * change must touch each one.
 */
@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt4 {
  /**
   * Back icon, 24dp and tinted lightOnPrimary; it mirrors in right-to-left layouts and carries a
   * fixed, non-localized content description.
   */
  var `lambda-5`: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "back_icon",
        modifier = Modifier.size(24.dp),
        tint = lightOnPrimary)
  }
}
