/*
 * Exposes starting a screen share as a suspending use case. It forwards the capture spec and
 * returns the repository's result unchanged, so failures arrive as a result value.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class StartScreenShareUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    suspend operator fun invoke(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.startScreenShare(videoCaptureSpec)
    }
}
