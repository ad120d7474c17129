/*
 * Hands callers the repository's stream of meeting action lists wrapped in RTCPMeetingsUiResult.
 * Callers unwrap the result before collecting the Flow, and the lists arrive unfiltered.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetMeetingActionsUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke():RTCPMeetingsUiResult<Flow<List<RTCPMeetingAction>>> {
        return meetingRepository.getMeetingActions()
    }
}
