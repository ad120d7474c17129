/*
 * Holds one composable slot that draws a white 24dp MoreVert icon inside a Row.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt19 {
  /**
   * The white tint is fixed here instead of coming from a theme color, and the content description
   * is a plain, non-localized string.
   */
  var `lambda-12`: @Composable RowScope.() -> Unit = {
    Icon(Icons.Rounded.MoreVert,
        contentDescription = "more_icon",
        modifier = Modifier.size(24.dp),
        tint = Color.White)
  }
}
