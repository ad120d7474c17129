/*
 * Holds one composable slot that draws a white 24dp rounded video-off icon inside a Row.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt18 {
  /**
   * It is a var, so code in the module can replace it, and the RowScope receiver means it can run
   * only inside a Row.
   */
  var `lambda-11`: @Composable RowScope.() -> Unit = {
    Icon(Icons.Rounded.VideocamOff,
        contentDescription = "video_off_icon",
        modifier = Modifier.size(24.dp),
        tint = Color.White)
  }
}
