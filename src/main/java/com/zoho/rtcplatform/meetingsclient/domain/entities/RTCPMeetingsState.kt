/*
 * Names four meeting states: none, waiting, connecting and connected.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class RTCPMeetingsState {
    NONE, WAITING, CONNECTING, CONNECTED
}
