/*
 * Sends the data channel connection's offer SDP and ICE candidate for the current conference
 * through the remote data source, with an action id derived from the log sub-category.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData

/**
 * Internal action to send data channel offer SDP to signaling server
 */
internal class SendDataChannelOfferSdpAction(
    private val repository: RTCPMeetingsRepository,
    private val data: RTCPMeetingsMediaData,
    private val subCategory: RTCPLog.SubCategory
) {
    suspend operator fun invoke() {
        // Matches SendAudioOfferSdpAction except for the DATA_CHANNEL mode; a null conference id,
        // SDP, ICE candidate or candidate string throws NullPointerException before the send.
        repository.remoteDataSource.sendOfferSDP(
            repository.inMemoryDataSource.conferenceId!!,
            MeetingConnectionMode.DATA_CHANNEL,
            data.sdp!!,
            data.iceCandidate?.candidate!!,
            data.reconnection,
            data.retry,
            getActionId(subCategory)
        )
    }
}
