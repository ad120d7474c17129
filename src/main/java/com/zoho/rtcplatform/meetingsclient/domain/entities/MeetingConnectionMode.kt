/*
 * Maps each meeting connection mode to the string value it carries, and back.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * connection-mode type for Meeting
 */
enum class MeetingConnectionMode(val value: String) {
    AUDIO("audio"),
    VIDEO("video"),
    DATA_CHANNEL("datachannel"),
    SCREEN_SHARE("screen")
    ;

    companion object {
        /**
         * Get MeetingConnectionMode type by passing a valid string value
         */
        fun actualValueOf(value: String) : MeetingConnectionMode {
            // Matching is exact and case-sensitive. Any string other than the four values falls
            // back to AUDIO instead of throwing, so "Video" or "screenshare" both give AUDIO.
            return when(value) {
                AUDIO.value -> AUDIO
                VIDEO.value -> VIDEO
                DATA_CHANNEL.value -> DATA_CHANNEL
                SCREEN_SHARE.value -> SCREEN_SHARE
                else -> AUDIO
            }
        }
    }
}
