/*
 * Starts the downstream for the current screen sharer from a server offer. The log category comes
 * from the reconnect flag and the connection mode, and any remote ICE candidates are passed on.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity

internal suspend fun RTCPMeetingsRepository.onWMSMessageScreenShareDownStream30(response: HandleOfferSDPResponse) {
    // A screen-share user must already be recorded, or this throws, just as the next line does
    // when the offer is missing.
    val userID = this.inMemoryDataSource.screenShareUserId.value!!
    val sdpData = response.offerSdp!!
    // In planB mode the screen share travels on the meeting connection, so it is logged as a join
    val category = if (response.isReconnect) RTCPLog.SubCategory.RECONNECT else if (response.connectionMode == "planB") {
        RTCPLog.SubCategory.JOIN_MEETING
    } else RTCPLog.SubCategory.SCREEN_SHARE
    this.startScreenShareDownStreamConnection(screenShareUserId = userID, offerSdp = sdpData, subCategory = category, remoteIceCandidates = response.remoteIceCandidates.toDomainEntity() ?: emptyList())
}
