package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

private class HideSystemBarsDisposable(
    private val windowInsetsController: WindowInsetsControllerCompat
) : DisposableEffectResult {
    /**
     * Restores the bars when the effect leaves composition, so they stay hidden only while it is
     * active.
     */
    override fun dispose() {
        // Inset type mask of the bars hidden while the effect was active
        windowInsetsController.show(519)
    }
}
