/*
 * Shows the localized end-and-screen-share label in labelLarge style and lightOnPrimary colour, as
 * RowScope content such as a button label.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/*End and share btn*/
object ComposableSingletonsActiveSpeakerUIKt18 {
  @Composable
  fun RowScope.invoke() {
   // The string comes from a resource lookup, so the label can differ by locale.
   Text(
      text = stringResource(id = R.string.meeting_end_and_screen_share),
      color = lightOnPrimary,
      style = labelLarge
    )
  }
}
