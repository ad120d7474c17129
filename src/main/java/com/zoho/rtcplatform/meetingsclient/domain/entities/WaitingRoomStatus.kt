/*
 * States of a waiting-room join request, before and after a decision.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class WaitingRoomStatus {
    YET_TO_REQUEST,
    PENDING,
    ALLOWED,
    REJECTED
}
