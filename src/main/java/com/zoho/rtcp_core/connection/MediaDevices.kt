package com.zoho.rtcp_core.connection

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec

/**
 * The device's microphone, cameras and screen as tracks. The companion is the shared
 * [mediaDevices].
 */
interface MediaDevices {

    /**
     * A stream with the tracks asked for, each with the id [id]: the microphone's, the camera's
     * (the front one) or the screen's, the video ones captured as [videoCaptureSpec] says.
     */
    suspend fun getUserMedia(
        id: String,
        audio: Boolean = false,
        video: Boolean = false,
        screenShare: Boolean = false,
        videoCaptureSpec: VideoCaptureSpec? = null
    ): MediaStream

    fun setCameraStateListener(listener: CameraStateCallback)

    companion object : MediaDevices by mediaDevices
}
