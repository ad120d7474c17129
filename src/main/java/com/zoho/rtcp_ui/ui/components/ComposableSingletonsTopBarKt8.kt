/*
 * Holds one composable slot that draws a 24dp rounded MeetingRoom icon in lightOnPrimary inside a
 * Row.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MeetingRoom
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt8 {
  /**
   * It is tinted lightOnPrimary rather than white, like the back icons, and its description is a
   * fixed string, not a resource.
   */
  var `lambda-9`: @Composable RowScope.() -> Unit = {
    Icon(Icons.Rounded.MeetingRoom,
        contentDescription = "waiting room icon",
        modifier = Modifier.size(24.dp),
        tint = lightOnPrimary)
  }
}
