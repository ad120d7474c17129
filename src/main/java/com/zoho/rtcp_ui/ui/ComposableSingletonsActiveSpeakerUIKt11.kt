package com.zoho.rtcp_ui.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant

/*Text - bodyMedium*/
object ComposableSingletonsActiveSpeakerUIKt11 {
  /**
   * Body text for the same spotlight access-denied dialog, drawn in darkOnSurfaceVariant to sit
   * below the LightOnPrimary title.
   */
  @Composable
  fun invoke() {
   Text(
      text = stringResource(id = R.string.meeting_spotlight_access_denied_dialog_text),
      color = darkOnSurfaceVariant,
      style = bodyMedium
    )
  }
}
