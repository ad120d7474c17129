package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/*Proceed Btn*/
object ComposableSingletonsActiveSpeakerUIKt3 {
  /**
   * Proceed button label, styled labelLarge in lightOnPrimary like the other button labels.
   */
  @Composable
  fun RowScope.invoke() {
   Text(
      text = stringResource(id = R.string.meeting_proceed_dialog),
      color = lightOnPrimary,
      style = labelLarge
    )
  }
}
