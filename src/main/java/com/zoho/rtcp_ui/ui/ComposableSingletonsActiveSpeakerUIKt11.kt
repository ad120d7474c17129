package com.zoho.rtcp_ui.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.BodyMedium
import com.zoho.rtcp_ui.ui.theme.DarkOnSurfaceVariant

/*Text - BodyMedium*/
object ComposableSingletonsActiveSpeakerUIKt11 {
  /**
   * Body text for the same spotlight access-denied dialog, drawn in DarkOnSurfaceVariant to sit
   * below the LightOnPrimary title.
   */
  @Composable
  fun invoke() {
   Text(
      text = stringResource(id = R.string.meeting_spotlight_access_denied_dialog_text),
      color = DarkOnSurfaceVariant,
      style = BodyMedium
    )
  }
}
