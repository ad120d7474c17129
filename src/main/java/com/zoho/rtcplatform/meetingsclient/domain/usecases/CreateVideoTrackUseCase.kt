package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

/**
 *  Use case to create a video track.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle creating a video track.
 */
internal class CreateVideoTrackUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Unlike the other use cases here, a success carries the created RTCPMeetingVideo. The capture
     * spec is passed through unchanged, so the repository alone decides whether it is accepted.
     */
    suspend operator fun invoke(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<RTCPMeetingVideo> {
        return rtcpMeetingsRepository.createVideoTrack(videoCaptureSpec=videoCaptureSpec)
    }
}
