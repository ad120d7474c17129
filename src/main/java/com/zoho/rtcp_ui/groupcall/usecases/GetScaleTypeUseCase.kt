/*
 * Gives the WebRTC renderer scaling type as a Flow inside RTCPMeetingsUiResult, so video views can
 * follow changes. The value comes straight from the repository.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow
import org.webrtc.RendererCommon

internal class GetScaleTypeUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke(): RTCPMeetingsUiResult<Flow<RendererCommon.ScalingType>> {
        return meetingRepository.getScaleType()
    }
}
