/*
 * When the effect leaves composition, it saves the picture-in-picture offsets through
 * updatePipOffset and then runs onDispose.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class ShowLocalUserPipDisposable(
    private val updatePipOffset: (Float, Float) -> Unit,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val onDispose: () -> Unit
) : DisposableEffectResult {

    override fun dispose() {
        // The states are read at dispose time, so the latest stored offsets are what gets saved.
        updatePipOffset(offsetX.value, offsetY.value)
        onDispose()
    }
}
