/*
 * Holds one composable slot that draws a back-arrow icon inside a Row, with the same content as
 * the lambda-5 and lambda-8 slots.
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
 * Being an object, it creates the lambda once, and every reader shares that same instance until
 * someone reassigns it.
 */
@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt6 {
  /**
   * Auto-mirrored back icon at 24dp, tinted lightOnPrimary so it shows against the primary-colored
   * bar background.
   */
  var `lambda-7`: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "back_icon",
        modifier = Modifier.size(24.dp),
        tint = lightOnPrimary)
  }
}
