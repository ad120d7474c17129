/*
 * Suspends to fetch the stream's surface renderer from SurfaceRendererManager only when the state
 * is still empty, so an already loaded renderer is never replaced.
 */
package com.zoho.rtcp_ui.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import org.webrtc.SurfaceViewRenderer

@SuppressLint("ComposeMutableParameter")
private suspend fun loadSurfaceRenderer(
    streamId: String,
    surfaceRenderer: MutableState<SurfaceViewRenderer?>
) {
    if (surfaceRenderer.value == null) {
        val renderer = SurfaceRendererManager.getRendererAsync(streamId)
        surfaceRenderer.value = renderer
    }
}
