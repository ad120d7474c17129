package com.zoho.rtcp_core.connection

import org.webrtc.ScreenCapturerAndroid
import org.webrtc.Size
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

/**
 * ScreenShareVideoCaptureController
 *
 * Internal video capture controller responsible for managing screen-sharing video capture
 * using [ScreenCapturerAndroid]. Extends [VideoCaptureController] and overrides methods
 * to integrate the screen capturer with the WebRTC video pipeline.
 *
 * This class is final and is intended solely for internal use by the SDK.
 *
 * @param videoSource Android WebRTC VideoSource that receives captured frames.
 * @param constraints Screen-share–specific configuration parameters such as resolution and FPS overrides.
 *
 * @see VideoCaptureController for shared video lifecycle behavior.
 * @see ScreenCapturerAndroid for Android screen capture.
 * @see ScreenShareTrackConstraints for screen-share configuration options.
 */
internal class ScreenShareVideoCaptureController(
    private val constraints: ScreenShareTrackConstraints,
    videoSource: VideoSource
) : VideoCaptureController(videoSource, true) {


    /**
     * The capturer is looked up on every access, so a later configureScreenSharing call is picked
     * up. The lookup throws until the manager is configured.
     */
    private val screenCapturerAndroid: ScreenCapturerAndroid
        get() = ScreenShareManager.getScreenCapturerAndroid()


    /**
     * Returns the [ScreenCapturerAndroid] configured through [ScreenShareManager] as the video capturer.
     *
     * @return A non-null [VideoCapturer] implementation (ScreenCapturerAndroid).
     */
    override fun createVideoCapturer(): VideoCapturer {

        // This is not a new instance: every controller returns the capturer held by
        // ScreenShareManager.
        return screenCapturerAndroid
    }


    /**
     * Determines the frames-per-second (FPS) to be used for screen-share capture based on the provided constraints.
     */
    override fun selectFps(): Int {

        // These defaults must match those in selectVideoSize. Both methods push a full format to
        // the capturer, and mismatched values would let call order decide the result.
        val width = constraints.width ?: 1080
        val height = constraints.height ?: 720
        val fps = constraints.frameRate ?: 15

        // The full format is applied even though only fps is returned. Either method, run alone,
        // leaves the capturer configured.
        screenCapturerAndroid.changeCaptureFormat(width, height, fps)

        return fps
    }


    /**
     * Determines the appropriate capture resolution for screen sharing based on the provided constraints.
     */
    override fun selectVideoSize(): Size {

        val width = constraints.width ?: 1080
        val height = constraints.height ?: 720
        val fps = constraints.frameRate ?: 15

        screenCapturerAndroid.changeCaptureFormat(width, height, fps)

        // With no overrides this returns 1080 x 720, and the capturer runs at 15 fps.
        return Size(width, height)
    }


    // Screen capture has no camera, so camera state events are ignored.
    override fun setCameraStateListener(listener: CameraStateCallback) {

    }
}
