/*
 * Lists the operations and events a media connection can report, from offer and answer through
 * grid details.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

enum class MediaConnectionOperation() {
    OFFER,
    ANSWER,
    REMOTE_VIDEO,
    RECONNECTION,
    CONNECTED,
    FAILED,
    AUDIO_MESSAGE,
    VIDEO_MESSAGE,
    GRID_DETAILS,
    GRID_TIMESTAMP
}
