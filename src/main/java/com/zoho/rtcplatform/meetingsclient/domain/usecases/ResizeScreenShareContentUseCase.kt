/*
 * Exposes resizing of shared screen content as a callable use case. The given capture spec is
 * handed straight to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class ResizeScreenShareContentUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    /**
     * This is not suspend, unlike the start and stop screen-share use cases, so it can be called
     * outside a coroutine.
     */
    operator fun invoke(
        videoCaptureSpec: VideoCaptureSpec
    ): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.resizeScreenShareContent(videoCaptureSpec)
    }
}
