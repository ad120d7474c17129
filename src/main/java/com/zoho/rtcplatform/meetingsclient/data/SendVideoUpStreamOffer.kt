/*
 * Sends the local video upstream offer to the server for the current conference, along with its
 * ICE candidate and the reconnection and retry flags.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData

internal suspend fun RTCPMeetingsRepository.sendVideoUpStreamOffer(
    data: RTCPMeetingsMediaData,
    subCategory: RTCPLog.SubCategory
) {
    // The conference id, the SDP and the candidate string must all be non-null, or this throws
    // before anything is sent.
    remoteDataSource.sendOfferSDP(
        inMemoryDataSource.conferenceId!!,
        MeetingConnectionMode.VIDEO,
        data.sdp!!,
        data.iceCandidate?.candidate!!,
        data.reconnection,
        data.retry,
        getActionId(subCategory)
    )
}
