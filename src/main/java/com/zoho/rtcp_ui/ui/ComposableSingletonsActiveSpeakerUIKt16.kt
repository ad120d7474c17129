/*
 * Shows the localized dialog-continue label in labelLarge style and lightOnPrimary colour, as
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

/*Continue Btn*/
object ComposableSingletonsActiveSpeakerUIKt16 {
  @Composable
  fun RowScope.invoke() {
   // stringResource resolves the label through the current configuration, so the text follows the
   // device locale.
   Text(
      text = stringResource(id = R.string.meeting_dialog_continue),
      color = lightOnPrimary,
      style = labelLarge
    )
  }
}
