/*
 * Starts and stops a WebRTC video capturer that feeds the given video source. Subclasses build the
 * capturer and choose its size and frame rate. In screen share the lazily created capturer is
 * always used; otherwise an external capturer, when given, takes its place. startCapture makes a
 * SurfaceTextureHelper on the shared EGL context, initializes the chosen capturer with the
 * source's observer and starts it. stopCapture and dispose treat that helper as the sign that
 * capture is running, and dispose also releases the video source.
 */
package com.zoho.rtcp_core.connection

import org.webrtc.Size
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

abstract class VideoCaptureController(
    private val videoSource: VideoSource,
    private val isScreenShare: Boolean,
    private val externalVideoCapturer: VideoCapturer? = null
) {

    open var isFrontCam: Boolean? = null
    /**
     * Set by startCapture and cleared by stopCapture; while it is null, stopCapture returns at
     * once, so a second stop does nothing.
     */
    private var textureHelper: SurfaceTextureHelper? = null
    /**
     * Defaults to a listener that ignores every error.
     */
    var videoCapturerErrorListener: VideoCapturerErrorListener = VideoCapturerErrorListener { }

    abstract fun createVideoCapturer(): VideoCapturer
    abstract fun setCameraStateListener(listener: CameraStateCallback)
    abstract fun selectVideoSize(): Size
    abstract fun selectFps(): Int

    /**
     * Lazy initialization means that the videoCapturer will only be created when it is first needed
     */
    val videoCapturer: VideoCapturer by lazy {
        createVideoCapturer()
    }

    /**
     * Returns the lazily created capturer, so initialize, startCapture, stopCapture and dispose in
     * screen share all act on the same instance.
     */
    fun getScreenCapturer(): VideoCapturer {
        return videoCapturer
    }

    fun getExtVideoCapturer(): VideoCapturer? {
        return externalVideoCapturer
    }

    fun startCapture() {
        if (isScreenShare) {
            // The external capturer is ignored in screen share, even when one was passed in.
            textureHelper = SurfaceTextureHelper.create("ScreenCapturerTextureHelper", WebRtc.rootEglBase.eglBaseContext)
            getScreenCapturer().initialize(textureHelper, AppContextManager.applicationContext, videoSource.capturerObserver)
            val size = selectVideoSize()
            getScreenCapturer().startCapture(size.width, size.height, selectFps())
        } else {
            textureHelper = SurfaceTextureHelper.create("VideoCapturerTextureHelper", WebRtc.rootEglBase.eglBaseContext)
            // Initialization must come before startCapture, and the same texture helper and
            // observer are used whichever capturer runs.
            if (externalVideoCapturer == null) {
                videoCapturer.initialize(textureHelper, AppContextManager.applicationContext, videoSource.capturerObserver)
                val size = selectVideoSize()
                videoCapturer.startCapture(size.width, size.height, selectFps())
            } else {
                externalVideoCapturer.initialize(textureHelper, AppContextManager.applicationContext, videoSource.capturerObserver)
                val size = selectVideoSize()
                externalVideoCapturer.startCapture(size.width, size.height, selectFps())
            }
        }
    }

    fun stopCapture() {
        if(textureHelper == null) return
        if (isScreenShare) {
            getScreenCapturer().stopCapture()
        } else {
            // stopCapture returns Unit, so the fallback runs only when there is no external
            // capturer, matching the choice startCapture made.
            externalVideoCapturer?.stopCapture() ?: videoCapturer.stopCapture()
        }
        // The helper is released only after the capturer has stopped, then cleared so the next
        // startCapture makes a fresh one.
        textureHelper?.stopListening()
        textureHelper?.dispose()
        textureHelper = null

    }

    /**
     * Reconfigures whichever capturer startCapture chose, using the same screen-share and external
     * rules.
     */
    fun changeCaptureFormat(width: Int, height: Int, fps: Int) {
        if (isScreenShare) {
            getScreenCapturer().changeCaptureFormat(width, height, fps)
        } else {
            externalVideoCapturer?.changeCaptureFormat(width, height, fps) ?: videoCapturer.changeCaptureFormat(width, height, fps)
        }
    }

    fun dispose() {
        // Stopping first means the capturer is no longer running when it is disposed; with no
        // capture started, this step does nothing.
        stopCapture()
        if (isScreenShare) {
            getScreenCapturer().dispose()
        } else {
            externalVideoCapturer?.dispose() ?: videoCapturer.dispose()
        }
        // The source was passed in but is released here, so it cannot outlive the controller.
        videoSource.dispose()
    }
}
