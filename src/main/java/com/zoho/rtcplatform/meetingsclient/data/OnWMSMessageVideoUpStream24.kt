package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse

/**
 * The offer is ignored except for its reconnect flag; fromOffer = true marks the upstream as
 * started by the server's message.
 */
internal suspend fun RTCPMeetingsRepository.onWMSMessageVideoUpStream24(response: HandleOfferSDPResponse) {
    val category = if (response.isReconnect) RTCPLog.SubCategory.RECONNECT else RTCPLog.SubCategory.JOIN_MEETING
    this.startVideoUpStreamConnection(category, fromOffer = true)
}
