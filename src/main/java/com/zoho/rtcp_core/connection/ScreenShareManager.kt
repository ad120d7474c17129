package com.zoho.rtcp_core.connection

import android.content.Intent
import android.media.projection.MediaProjection
import org.webrtc.ScreenCapturerAndroid

/**
 * ScreenShareManager
 *
 * Singleton responsible for managing screen-sharing components,
 * specifically, the Android `MediaProjection` permission result and
 * the `ScreenCapturerAndroid` instance.
 *
 * Internally used by `ScreenShareVideoCaptureController` to obtain the
 * configured `ScreenCapturerAndroid` for capturing frames.
 */
object ScreenShareManager {


    /**
     * A single process-wide capturer. Every screen-share controller reads whichever instance was
     * stored last.
     */
    private var screenCapturerAndroid: ScreenCapturerAndroid? = null


    /**
     * Initializes screen sharing using the provided projection data and callback.
     *
     * This method must be called before attempting to obtain the
     * `ScreenCapturerAndroid`, ensuring that all required components exist.
     *
     * @param mediaProjectionPermissionResultData Intent returned by user after granting permission.
     * @param mediaProjectionCallback Callback for tracking MediaProjection lifecycle events.
     */
    fun configureScreenSharing(mediaProjectionPermissionResultData: Intent, mediaProjectionCallback: MediaProjection.Callback) {

        // Each call builds a new capturer from the permission Intent and replaces the stored one.
        // Nothing here stops or disposes the instance being replaced.
        this.screenCapturerAndroid =
            ScreenCapturerAndroid(mediaProjectionPermissionResultData, mediaProjectionCallback)
    }


    /**
     * Retrieves the configured `ScreenCapturerAndroid` instance.
     *
     * If `configureScreenSharing(...)` has not been called before this method,
     * a [NullPointerException] will be thrown to indicate that required permission data
     * and callback have not been initialized.
     *
     * @return The active `ScreenCapturerAndroid` instance used for screen capture.
     *
     * @throws NullPointerException If screen sharing components have not been initialized.
     */
    internal fun getScreenCapturerAndroid(): ScreenCapturerAndroid {

        // This throws instead of returning null, so callers need no null check. The message names
        // configureScreenSharing to point at the missing setup step.
        return screenCapturerAndroid ?: throw NullPointerException("ScreenShareComponents not found! Please set the screen share components by invoking ScreenShareManager.configureScreenSharing")
    }

}
