/*
 * Holds one composable slot that shows the meeting_invitees_admit_all string as titleSmall text in
 * lightOnPrimary, inside a Row.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.titleSmall

@Suppress("ClassName")
internal object ComposableSingletonsTopBarKt5 {
  /**
   * stringResource looks up the text for the current locale while composing.
   */
  var `lambda-6`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.meeting_invitees_admit_all), color = lightOnPrimary, style =
      titleSmall)
  }
}
