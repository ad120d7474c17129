/*
 * On disposal, clears the Compose state holding the surface renderer, then asks
 * SurfaceRendererManager to release the renderer kept for this stream id.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import org.webrtc.SurfaceViewRenderer

private class MeetingVideoRendererV2Disposable(
    private val streamId: String,
    private val surfaceRenderer: MutableState<SurfaceViewRenderer?>
): DisposableEffectResult {

    override fun dispose() {
        surfaceRenderer.value = null
        SurfaceRendererManager.releaseRendererAsync(streamId)
    }
}
