/*
 * Starts the video down-stream connection from a conference-start down-stream offer unless
 * conference video is restricted, following the same steps as the audio handler.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceStartResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity

internal suspend fun RTCPMeetingsRepository.onVideoDownStreamOffer(response: HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse) {
    response.offerSdp?.let { sdp ->
        if (inMemoryDataSource.configurations?.getConferenceVideoRestricted() != true) {
            startVideoDownStreamConnection(
                offerSdp = sdp, subCategory = RTCPLog.SubCategory.START_MEETING, remoteIceCandidates = response.remoteIceCandidates.toDomainEntity() ?: emptyList()
            )
        }
    }
}
