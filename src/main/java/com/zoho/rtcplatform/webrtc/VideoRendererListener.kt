/*
 * Callbacks a renderer fires on its first frame and on resolution or rotation changes.
 */
package com.zoho.rtcplatform.webrtc

interface VideoRendererListener {
    fun onFirstFrameReceived()
    fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int)
}
