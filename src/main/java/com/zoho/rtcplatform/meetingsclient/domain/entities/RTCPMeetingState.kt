/*
 * The three states of a meeting's lifecycle, from not started to ended.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class RTCPMeetingState {
    NOT_STARTED,
    ACTIVE,
    ENDED
}
