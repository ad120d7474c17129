package com.zoho.rtcp_ui.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.headLineSmall
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/*Text - headLineSmall*/
object ComposableSingletonsActiveSpeakerUIKt10 {
  /**
   * Dialog title for the spotlight access-denied case, drawn in lightOnPrimary so it reads against
   * the primary-coloured dialog surface.
   */
  @Composable
  fun invoke() {
   Text(
      text = stringResource(id = R.string.meeting_spotlight_access_denied_dialog_title),
      color = lightOnPrimary,
      style = headLineSmall
    )
  }
}
