/*
 * Exposes whether the meeting is audio-only as a Boolean Flow inside RTCPMeetingsUiResult, passed
 * through from the repository unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class IsAudioOnlyMeetingUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke():RTCPMeetingsUiResult<Flow<Boolean>> {
        return meetingRepository.isAudioOnlyMeeting()
    }
}
