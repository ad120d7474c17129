/*
 * Supplies button content as a composable lambda over RowScope that draws the given text in the
 * light on-primary colour and large label style.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * The row scope passed in is not read; only the stored text is shown.
 */
private class PipButtonLabel(private val dismissButtonText: String) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = dismissButtonText,
            color = lightOnPrimary,
            style = labelLarge
        )
    }
}
