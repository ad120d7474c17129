/*
 * Names the three kinds of media a connection carries: audio, video and screen share.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

enum class MediaConnectionMode {
    AUDIO,
    VIDEO,
    SCREEN_SHARE
}
