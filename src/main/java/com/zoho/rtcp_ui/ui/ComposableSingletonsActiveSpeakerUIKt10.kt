package com.zoho.rtcp_ui.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.HeadLineSmall
import com.zoho.rtcp_ui.ui.theme.LightOnPrimary

/*Text - HeadLineSmall*/
object ComposableSingletonsActiveSpeakerUIKt10 {
  /**
   * Dialog title for the spotlight access-denied case, drawn in LightOnPrimary so it reads against
   * the primary-coloured dialog surface.
   */
  @Composable
  fun invoke() {
   Text(
      text = stringResource(id = R.string.meeting_spotlight_access_denied_dialog_title),
      color = LightOnPrimary,
      style = HeadLineSmall
    )
  }
}
