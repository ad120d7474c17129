/*
 * Works like the meeting-actions use case but for per-member actions. The repository's Flow of
 * RTCPMemberAction lists comes back inside RTCPMeetingsUiResult, unfiltered and uncached.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetMemberActionsUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke():RTCPMeetingsUiResult<Flow<List<RTCPMemberAction>>> {
        return meetingRepository.getMemberActions()
    }
}
