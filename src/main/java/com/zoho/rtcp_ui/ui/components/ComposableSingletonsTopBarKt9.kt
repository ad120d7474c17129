package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * Holds the spotlight action icon lambda; it is drawn from an app drawable rather than the
 * Material icon set.
 */
@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt9 {
  /**
   * The 24dp size and lightOnPrimary tint override the drawable's own size and colors, so it
   * matches the Material icons beside it.
   */
  var `lambda-10`: @Composable RowScope.() -> Unit = {
    Icon(painterResource(R.drawable.ic_spotlight),
        contentDescription = "spotlight icon",
        modifier = Modifier.size(24.dp),
        tint = lightOnPrimary)
  }
}
