/*
 * Maps each media connection mode to its stats media type. Screen share maps to SCREEN, and the
 * other modes keep their names.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

fun MediaConnectionMode.toMediaType() = when (this) {
    MediaConnectionMode.AUDIO -> PeerConnectionStats.MediaType.AUDIO
    MediaConnectionMode.VIDEO -> PeerConnectionStats.MediaType.VIDEO
    MediaConnectionMode.SCREEN_SHARE -> PeerConnectionStats.MediaType.SCREEN
}
