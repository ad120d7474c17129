/*
 * Starts the audio down-stream connection from a conference-start down-stream offer, tagged for
 * meeting-start logging.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceStartResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity

internal suspend fun RTCPMeetingsRepository.onAudioDownStreamOffer(response: HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse) {
    // A null offer SDP skips the connection entirely, and remote candidates that map to null
    // become an empty list.
    response.offerSdp?.let { sdp ->
        startAudioDownStreamConnection(
            offerSdp = sdp, subCategory = RTCPLog.SubCategory.START_MEETING, remoteIceCandidates = response.remoteIceCandidates.toDomainEntity() ?: emptyList()
        )
    }
}
