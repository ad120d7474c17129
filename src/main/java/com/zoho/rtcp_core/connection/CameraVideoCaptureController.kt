/*
 * Builds and steers the camera capturer behind a local video track, on top of
 * VideoCaptureController. Camera events go to the error listener and to the CameraStateCallback
 * stored by setCameraStateListener. switchCamera flips between cameras and updates isFrontCam only
 * once the switch completes. Size and frame rate come from the constraints, falling back to
 * 1280x720 at 30 fps.
 */
package com.zoho.rtcp_core.connection

import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.Size
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

/**
 * Captures a camera into a local video track: the capturer set through
 * [CustomVideoCapturerManager] when there is one, else the device camera that the constraints'
 * facing mode names.
 */
internal class CameraVideoCaptureController(
    private val constraints: VideoTrackConstraints,
    videoSource: VideoSource
) : VideoCaptureController(videoSource, false, CustomVideoCapturerManager.getExternalVideoCapturer()) {

    private var cameraStateCallback: CameraStateCallback? = null

    /**
     * Created on first use, so the application context is read only when a capturer is built.
     * Camera2 is used when the device supports it, else Camera1.
     */
    private val enumerator: CameraEnumerator by lazy {
        val context = AppContextManager.applicationContext
        if (Camera2Enumerator.isSupported(context)) Camera2Enumerator(context) else Camera1Enumerator()
    }

    /**
     * With an external capturer, the starting facing comes from CustomVideoCapturerManager.
     * Otherwise any facing mode other than Environment means front.
     */
    override var isFrontCam: Boolean? =
        if (getExtVideoCapturer() != null) CustomVideoCapturerManager.isFrontCam()
        else constraints.facingMode != FacingMode.Environment

    /**
     * Errors and freezes both go to the error listener. Disconnection and the first frame drive
     * the camera state callback, which does nothing until one is set.
     */
    private val cameraEventsHandler = object : CameraVideoCapturer.CameraEventsHandler {
        override fun onCameraError(error: String) {
            videoCapturerErrorListener.onError(error)
        }

        override fun onCameraDisconnected() {
            cameraStateCallback?.onCameraDisconnect()
        }

        override fun onCameraFreezed(error: String) {
            videoCapturerErrorListener.onError(error)
        }

        override fun onCameraOpening(cameraName: String) {}

        override fun onFirstFrameAvailable() {
            cameraStateCallback?.onCameraConnect()
        }

        override fun onCameraClosed() {}
    }

    override fun createVideoCapturer(): VideoCapturer {
        val names = enumerator.deviceNames
        // Prefers a device whose facing matches isFrontCam, where null counts as back. It falls
        // back to the first device and throws when the device has no cameras.
        val name = names.firstOrNull { enumerator.isFrontFacing(it) == (isFrontCam == true) }
            ?: names.firstOrNull()
            ?: throw IllegalStateException("No camera found")
        return enumerator.createCapturer(name, cameraEventsHandler)
    }

    fun switchCamera() {
        // Returns without switching when the active capturer, external or built, is not a
        // CameraVideoCapturer.
        val capturer = (getExtVideoCapturer() ?: videoCapturer) as? CameraVideoCapturer ?: return
        val handler = object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                // isFrontCam changes only after the switch succeeds, so a failed switch leaves it
                // as it was.
                isFrontCam = isFrontCamera
            }

            override fun onCameraSwitchError(error: String) {
                videoCapturerErrorListener.onError(error)
            }
        }
        // An external capturer is switched to the device named for the opposite facing. With no
        // external capturer, or when no name is returned, switchCamera without a name chooses the
        // next camera itself.
        val otherName = if (getExtVideoCapturer() == null) null
        else if (isFrontCam == true) CustomVideoCapturerManager.getBackCamDeviceName()
        else CustomVideoCapturerManager.getFrontCamDeviceName()
        if (otherName != null) capturer.switchCamera(handler, otherName) else capturer.switchCamera(handler)
    }

    override fun setCameraStateListener(listener: CameraStateCallback) {
        cameraStateCallback = listener
    }

    /**
     * Width and height fall back independently. For example, width 640 with no height gives
     * 640x720.
     */
    override fun selectVideoSize(): Size = Size(constraints.width ?: 1280, constraints.height ?: 720)

    override fun selectFps(): Int = constraints.frameRate ?: 30
}
