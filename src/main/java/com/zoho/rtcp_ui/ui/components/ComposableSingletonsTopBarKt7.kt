/*
 * Holds one composable slot that draws the same 24dp lightOnPrimary back arrow as lambda-7, for
 * placement inside a Row.
 */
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
 * The lambda property is a var, so any code in the module can replace it, and every later reader
 * then gets the new content.
 */
@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt7 {
  /**
   * Back icon at 24dp, tinted lightOnPrimary, mirrored in right-to-left layouts, with a fixed,
   * non-localized content description.
   */
  var `lambda-8`: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "back_icon",
        modifier = Modifier.size(24.dp),
        tint = lightOnPrimary)
  }
}
