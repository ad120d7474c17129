/*
 * Holds one composable slot that draws the same white 24dp MoreVert icon as lambda-12, for use
 * inside a Row.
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
internal object ComposableSingletonsTopBarKt2 {
  /**
   * It is a var, so code in the module may replace it, and callers need a RowScope receiver to
   * invoke it.
   */
  var `lambda-3`: @Composable RowScope.() -> Unit = {
    Icon(Icons.Rounded.MoreVert,
        contentDescription = "more_icon",
        modifier = Modifier.size(24.dp),
        tint = Color.White)
  }
}
