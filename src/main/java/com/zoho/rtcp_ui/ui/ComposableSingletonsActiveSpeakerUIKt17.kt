/*
 * Shows the localized dialog-cancel label in labelLarge style and lightOnPrimary colour, as
 * content inside a RowScope such as a button row.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/*Cancel Btn*/
object ComposableSingletonsActiveSpeakerUIKt17 {
  @Composable
  fun RowScope.invoke() {
   // The label comes from stringResource, so it is read from the current configuration and changes
   // with the locale.
   Text(
      text = stringResource(id = R.string.meeting_dialog_cancel),
      color = lightOnPrimary,
      style = labelLarge
    )
  }
}
