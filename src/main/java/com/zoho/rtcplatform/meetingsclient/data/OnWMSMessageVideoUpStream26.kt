/*
 * Starts the video upstream after a server message, logged as a reconnect or a join, passing
 * isLocalOffer = true instead of fromOffer.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse

private suspend fun RTCPMeetingsRepository.onWMSMessageVideoUpStream26(response: HandleOfferSDPResponse) {
    val category = if (response.isReconnect) RTCPLog.SubCategory.RECONNECT else RTCPLog.SubCategory.JOIN_MEETING
    this.startVideoUpStreamConnection(category, isLocalOffer = true)
}
