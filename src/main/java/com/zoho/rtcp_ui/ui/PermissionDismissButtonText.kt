/*
 * Draws the given dismiss label as a Text in a RowScope, such as a button's content, using the
 * theme's lightOnPrimary color and labelLarge style.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

private class PermissionDismissButtonText(
    private val dismissButtonText: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            dismissButtonText,
            color = lightOnPrimary,
            style = labelLarge
        )
    }
}
