/*
 * Maps the strings "audio" and "video" to audio or video status modes.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class AVStatusMode(val value: String) {
    AUDIO("audio"),
    VIDEO("video");

    companion object {
        /**
         * The match is exact and case-sensitive, so an unknown value such as "Audio" falls back to
         * VIDEO.
         */
        fun actualValueOf(value: String): AVStatusMode {
            return when (value) {
                AUDIO.value -> AUDIO
                VIDEO.value -> VIDEO
                else -> VIDEO
            }
        }
    }
}
