/*
 * Offset callback that ignores the position and calls onScreenTap every time it is invoked.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

internal class ScreenTapAfterLongPressAction(
    private val onScreenTap: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onScreenTap.invoke()
    }
}
