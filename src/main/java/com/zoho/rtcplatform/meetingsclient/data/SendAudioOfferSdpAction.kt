/*
 * Sends the audio connection's offer SDP and the ICE candidate carried in the event for the
 * current conference through the remote data source, tagged with an action id derived from the log
 * sub-category.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData

/**
 * Internal action to send audio offer SDP to signaling server
 */
internal class SendAudioOfferSdpAction(
    private val repository: RTCPMeetingsRepository,
    private val data: RTCPMeetingsMediaData,
    private val subCategory: RTCPLog.SubCategory
) {
    suspend operator fun invoke() {
        // A null conference id, SDP, ICE candidate or candidate string throws NullPointerException
        // before anything is sent; the reconnection and retry flags pass through unchanged.
        repository.remoteDataSource.sendOfferSDP(
            repository.inMemoryDataSource.conferenceId!!,
            MeetingConnectionMode.AUDIO,
            data.sdp!!,
            data.iceCandidate?.candidate!!,
            data.reconnection,
            data.retry,
            getActionId(subCategory)
        )
    }
}
