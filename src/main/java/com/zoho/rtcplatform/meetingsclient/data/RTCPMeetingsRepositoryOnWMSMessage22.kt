/*
 * Starts the data channel connection and tags it as a reconnect or a meeting join.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse

internal  suspend fun RTCPMeetingsRepository.onWMSMessage22(response: HandleOfferSDPResponse) {

    // The log subcategory follows the response's isReconnect flag.
    startDataChannelConnection(
        if (response.isReconnect) RTCPLog.SubCategory.RECONNECT
        else RTCPLog.SubCategory.JOIN_MEETING
    )
}
