/*
 * Sends the local answer SDP for the video downstream connection to the remote data source. The
 * call carries the stored conference id, the media data's SDP, its optional ICE candidate, the
 * retry flag and an action id from the log subcategory.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData

internal class VideoDownStreamAnswerBlock(
    private val repository: RTCPMeetingsRepository,
    private val data: RTCPMeetingsMediaData,
    private val subCategory: RTCPLog.SubCategory
) {

    /**
     * A null conferenceId or sdp throws here, while a missing ICE candidate is passed on as null.
     */
    suspend fun run() {
        repository.remoteDataSource.sendAnswerSDP(
            repository.inMemoryDataSource.conferenceId!!,
            MeetingConnectionMode.VIDEO,
            data.sdp!!,
            data.iceCandidate?.candidate,
            data.retry,
            getActionId(subCategory)
        )
    }
}
