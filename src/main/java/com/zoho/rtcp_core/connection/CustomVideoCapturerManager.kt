package com.zoho.rtcp_core.connection

import org.webrtc.VideoCapturer

/**
 * Process-wide holder, so a capturer set here applies to every later consumer until replaced.
 */
object CustomVideoCapturerManager {
    private var externalCapturer: VideoCapturer? = null
    private var frontCamDName: String? = null
    private var backCamDName: String? = null
    private var frontCam: Boolean =  true

    /**
     * Set a custom video capturer.
     * @param videoCapturer The custom video capturer.
     * @param frontCamDeviceName The name of the front camera device.
     * @param backCamDeviceName The name of the back camera device.
     * @param startingWithFrontCam Whether to start with the front camera.
     */
    fun setVideoCapturer(videoCapturer: VideoCapturer,
                         frontCamDeviceName: String? = null,
                         backCamDeviceName: String? = null,
                         startingWithFrontCam: Boolean = true
    ) {
        // Each call replaces all four fields, so omitted names reset to null rather than keeping
        // earlier values.
        externalCapturer = videoCapturer
        frontCamDName = frontCamDeviceName
        backCamDName =  backCamDeviceName
        // Starting on the front camera needs a front device name; without one this is forced to
        // false even when requested.
        frontCam = startingWithFrontCam && (frontCamDeviceName != null)
    }
    /**
     * Get the custom video capturer.
     * @return The custom video capturer, or null if not set.
     */
    internal fun getExternalVideoCapturer(): VideoCapturer? {
        return externalCapturer
    }

    /**
     * Get the name of the front camera device.
     * @return The name of the front camera device, or null if not set.
     */
    internal  fun getFrontCamDeviceName(): String? {
        return frontCamDName
    }

    /**
     * Get the name of the back camera device.
     * @return The name of the back camera device, or null if not set.
     */
    internal fun getBackCamDeviceName(): String? {
        return backCamDName
    }

    /**
     * Check if the front camera is being used.
     * @return True if the front camera is being used, false otherwise.
     */
    internal fun isFrontCam(): Boolean {
        return frontCam
    }
}
