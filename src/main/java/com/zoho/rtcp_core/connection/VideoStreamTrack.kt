/*
 * Wraps a WebRTC video track with sink handling and, for a local track, ties capture to the
 * enabled state. Enabling starts the controller's capture, disabling stops it, and stopping the
 * track disposes the controller.
 */
package com.zoho.rtcp_core.connection

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec

private const val INITIAL_MUTE_DELAY = 3000L
private const val MUTE_DELAY = 1500L

/**
 * A video track. A local one has the capture controller of its camera or screen, which runs while
 * the track is enabled; a remote one has none.
 */
class VideoStreamTrack internal constructor(
    android: org.webrtc.VideoTrack,
    private val videoCaptureController: VideoCaptureController? = null,
) : MediaStreamTrack(android) {

    /**
     * True after startCapture until the next stop, so repeated enable or disable calls neither
     * restart nor stop capture twice.
     */
    private var capturing = false

    fun addSink(sink: org.webrtc.VideoSink) {
        (android as org.webrtc.VideoTrack).addSink(sink)
    }

    fun removeSink(sink: org.webrtc.VideoSink) {
        (android as org.webrtc.VideoTrack).removeSink(sink)
    }

    /**
     * Only a camera controller can switch; any other controller, or none, makes this a no-op.
     */
    fun switchCamera() {
        (videoCaptureController as? CameraVideoCaptureController)?.switchCamera()
    }

    fun isFrontCam(): Boolean? = videoCaptureController?.isFrontCam

    fun changeCaptureFormat(videoCaptureSpec: VideoCaptureSpec) {
        videoCaptureController?.changeCaptureFormat(videoCaptureSpec.width, videoCaptureSpec.height, videoCaptureSpec.fps)
    }

    override fun onSetEnabled(enabled: Boolean) {
        // A remote track has no controller, so enabling it leaves capturing false.
        val controller = videoCaptureController ?: return
        if (enabled && !capturing) {
            controller.startCapture()
        } else if (!enabled && capturing) {
            controller.stopCapture()
        }
        capturing = enabled
    }

    override fun onStop() {
        // Dispose also stops capture and releases the source, so the flag is reset to match.
        videoCaptureController?.dispose()
        capturing = false
    }
}
