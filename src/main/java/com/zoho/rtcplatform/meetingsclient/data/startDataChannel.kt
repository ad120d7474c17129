/*
 * Starts the data channel connection, logging it under the start-meeting subcategory.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal suspend fun RTCPMeetingsRepository.startDataChannel() {
    startDataChannelConnection(RTCPLog.SubCategory.START_MEETING)
}
