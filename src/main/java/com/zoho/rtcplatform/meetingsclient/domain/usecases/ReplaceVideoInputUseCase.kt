/*
 * Swaps the video input by passing a VideoCaptureSpec to the repository's replaceVideoTrack.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class ReplaceVideoInputUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The spec is forwarded as given, so all capture settings come from the caller's spec.
     */
    suspend operator fun invoke(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> =
        rtcpMeetingsRepository.replaceVideoTrack(videoCaptureSpec)
}
