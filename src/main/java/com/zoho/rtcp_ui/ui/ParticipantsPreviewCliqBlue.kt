/*
 * Singleton no-argument function object that returns the cliqBlue theme color on each call.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.graphics.Color
import com.zoho.rtcp_ui.ui.theme.cliqBlue

internal object ParticipantsPreviewCliqBlue : () -> Color {
    override fun invoke(): Color = cliqBlue
}
