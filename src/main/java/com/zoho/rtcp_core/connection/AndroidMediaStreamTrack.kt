/*
 * Wraps a native WebRTC track in the SDK's audio or video track type, and throws for any other
 * native subtype.
 */
@file:JvmName("AndroidMediaStreamTrack")

package com.zoho.rtcp_core.connection

import org.webrtc.AudioTrack
import org.webrtc.VideoTrack

internal fun org.webrtc.MediaStreamTrack.asCommon(): MediaStreamTrack = when (this) {
    is AudioTrack -> AudioStreamTrack(this)
    is VideoTrack -> VideoStreamTrack(this)
    else -> error("Unknown native MediaStreamTrack: $this")
}
