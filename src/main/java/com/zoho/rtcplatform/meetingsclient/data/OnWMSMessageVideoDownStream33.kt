/*
 * Starts the video downstream from a server offer, but only when the message carries an SDP and
 * video is not restricted for the conference.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity

internal suspend fun RTCPMeetingsRepository.onWMSMessageVideoDownStream33(response: HandleOfferSDPResponse) {
    val sdpData = response.offerSdp
    if (sdpData != null) {
        // A missing configuration counts as unrestricted, since only an explicit true skips the
        // connection.
        if (this.inMemoryDataSource.configurations?.getConferenceVideoRestricted() != true) {
            val category = if (response.isReconnect) RTCPLog.SubCategory.RECONNECT else RTCPLog.SubCategory.JOIN_MEETING
            this.startVideoDownStreamConnection(sdpData, category, remoteIceCandidates = response.remoteIceCandidates.toDomainEntity() ?: emptyList())
        }
    }
}
