package com.zoho.rtcp_core.connection

/**
 * Told when the camera behind a local video track opens or is lost.
 */
interface CameraStateCallback {
    fun onCameraConnect()
    fun onCameraDisconnect()
}
