/*
 * Draws the rounded Fullscreen icon at a fixed 16 dp, tinted lightOnPrimary, as content for a
 * Row-scoped slot.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/*Full screen icon - 16.dp*/
object ComposableSingletonsActiveSpeakerUIKt15 {
  /**
   * Because it extends RowScope, it can only be called inside a RowScope receiver, such as a Row's
   * content lambda.
   */
  @Composable
  fun RowScope.invoke() {
   // The size modifier pins the icon to 16 dp whatever its default size.
   Icon(
      modifier = Modifier.size(16.dp),
      imageVector = Icons.Rounded.Fullscreen,
      contentDescription = "Full screen icon",
      tint = lightOnPrimary,
    )
  }
}
