/*
 * Pairs each view kind with a lowercase string. actualValueOf matches that string, not the enum
 * name, and never throws, unlike valueOf.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class ViewType(val value: String) {
    USER("user"),
    SCREEN_SHARE("screen_share");

    companion object {
        // Unknown values fall back to USER.
        fun actualValueOf(value: String): ViewType = when (value) {
            USER.value -> USER
            SCREEN_SHARE.value -> SCREEN_SHARE
            else -> USER
        }
    }
}
