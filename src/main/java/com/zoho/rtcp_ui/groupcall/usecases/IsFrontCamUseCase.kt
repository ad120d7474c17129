/*
 * Exposes the front-camera state as a Flow of nullable Boolean inside a result. A null emission is
 * passed on as it is and is not defaulted.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class IsFrontCamUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke():RTCPMeetingsUiResult<Flow<Boolean?>> {
        return meetingRepository.isFrontCam()
    }
}
