/*
 * Builds local media for the connection layer. getUserMedia uses the shared WebRTC peer connection
 * factory to make an audio track, a camera track and a screen-share track, as the flags ask, all
 * named by the one id, and adds them to a new MediaStream. The camera state listener is also held
 * here, so a listener set before or after capture reaches the current camera controller.
 */
package com.zoho.rtcp_core.connection

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import org.webrtc.MediaConstraints

internal object MediaDevicesImpl : MediaDevices {

    private var cameraStateCallback: CameraStateCallback? = null
    /**
     * Holds the controller of the latest camera capture only; each getUserMedia with video
     * replaces it.
     */
    private var cameraController: VideoCaptureController? = null

    override suspend fun getUserMedia(
        id: String,
        audio: Boolean,
        video: Boolean,
        screenShare: Boolean,
        videoCaptureSpec: VideoCaptureSpec?
    ): MediaStream {
        val factory = WebRtc.peerConnectionFactory
        val stream = MediaStream(id)
        if (audio) {
            val audioSource = factory.createAudioSource(MediaConstraints())
            stream.addTrack(AudioStreamTrack(factory.createAudioTrack(id, audioSource), audioSource))
        }
        if (video) {
            val constraints = VideoTrackConstraintsBuilder(VideoTrackConstraints(id)).apply {
                facingMode(FacingMode.User)
                // Without a spec, only the facing mode is set.
                videoCaptureSpec?.let {
                    width(it.width)
                    height(it.height)
                    frameRate(it.fps)
                }
            }.constraints
            val videoSource = factory.createVideoSource(false)
            val controller = CameraVideoCaptureController(constraints, videoSource)
            cameraStateCallback?.let { controller.setCameraStateListener(it) }
            cameraController = controller
            stream.addTrack(VideoStreamTrack(factory.createVideoTrack(id, videoSource), controller))
        }
        if (screenShare) {
            val constraints = ScreenShareTrackConstraintsBuilder(ScreenShareTrackConstraints(id)).apply {
                videoCaptureSpec?.let {
                    width(it.width)
                    height(it.height)
                    frameRate(it.fps)
                }
            }.constraints
            // true marks this source as a screencast; the camera source above passes false.
            val videoSource = factory.createVideoSource(true)
            val controller = ScreenShareVideoCaptureController(constraints, videoSource)
            stream.addTrack(VideoStreamTrack(factory.createVideoTrack(id, videoSource), controller))
        }
        return stream
    }

    override fun setCameraStateListener(listener: CameraStateCallback) {
        cameraStateCallback = listener
        cameraController?.setCameraStateListener(listener)
    }
}
