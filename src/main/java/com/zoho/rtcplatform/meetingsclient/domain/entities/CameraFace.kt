/*
 * Lists two camera directions, front and back, for choosing a camera.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class CameraFace {
    FRONT,
    BACK,
}
