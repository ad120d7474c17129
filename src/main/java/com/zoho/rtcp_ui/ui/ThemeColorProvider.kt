/*
 * Supplies the view model's theme colour afresh on each call, as a no-argument function returning
 * Color.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.graphics.Color
import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel

internal class ThemeColorProvider(private val viewModel: ParticipantsListUIViewModel) : () -> Color {
    override fun invoke(): Color = viewModel.getThemeColor()

}
