/*
 * Bundles capture width, height and frame rate into one comparable value.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class VideoCaptureSpec(
    val width: Int,
    val height: Int,
    val fps: Int
)
