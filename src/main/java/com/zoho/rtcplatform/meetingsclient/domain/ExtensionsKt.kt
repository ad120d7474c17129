/*
 * Returns the text after the last underscore of an id that must start with RT_, so "RT_a_b" gives
 * "b"; any other string throws RTCPMeetingsClientException.
 */
package com.zoho.rtcplatform.meetingsclient.domain

internal fun String.getOriginalUserIdFromRTCPUserId(): String {
    if (!this.startsWith("RT_")) {
        throw RTCPMeetingsClientException("Invalid RTCP user id")
    }
    return this.substring(this.lastIndexOf("_") + 1)
}
