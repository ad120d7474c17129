/*
 * Forwards a tap at any offset to onScreenTap and drops the position.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

internal class ScreenTapOnVideoAction(
    private val onScreenTap: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onScreenTap.invoke()
    }
}
