/*
 * Suspends to fetch the stream's texture view from TextureViewManager only when the state is still
 * empty, so an already loaded texture view is never replaced.
 */
package com.zoho.rtcp_ui.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView

@SuppressLint("ComposeMutableParameter")
private suspend fun loadTextureViewRenderer(
    streamId: String,
    textureView: MutableState<RTCPVideoTextureView?>
) {
    if (textureView.value == null) {
        val renderer = TextureViewManager.getRendererAsync(streamId)
        textureView.value = renderer
    }
}
