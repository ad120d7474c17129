/*
 * Shows the title of the end-screen-share dialog as Text in headLineSmall style and lightOnPrimary
 * colour.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.headLineSmall
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/*Text - headLineSmall*/
object ComposableSingletonsActiveSpeakerUIKt2 {
  @Composable
  fun invoke() {
   // The title uses lightOnPrimary, the same colour as the button labels in these singletons.
   Text(
      text = stringResource(id = R.string.meeting_end_screen_share_dialog_title),
      color = lightOnPrimary,
      style = headLineSmall
    )
  }
}
