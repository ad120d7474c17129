/*
 * Starts the audio downstream from a server offer, logging it as a reconnect or a join and passing
 * on any remote ICE candidates the message carried.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity

internal suspend fun RTCPMeetingsRepository.onWMSMessageAudioDownStream32(response: HandleOfferSDPResponse) {
    // Throws if the message has no offer SDP.
    val sdpData = response.offerSdp!!
    val category = if (response.isReconnect) RTCPLog.SubCategory.RECONNECT else RTCPLog.SubCategory.JOIN_MEETING
    this.startAudioDownStreamConnection(sdpData, category, remoteIceCandidates = response.remoteIceCandidates.toDomainEntity() ?: emptyList())
}
