/*
 * On disposal, clears the Compose state holding the texture view, then asks TextureViewManager to
 * release the renderer kept for this stream id.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView

private class MeetingVideoRendererV3Disposable(
    private val streamId: String,
    private val textureView: MutableState<RTCPVideoTextureView?>
): DisposableEffectResult {

    override fun dispose() {
        textureView.value = null
        TextureViewManager.releaseRendererAsync(streamId)
    }
}
