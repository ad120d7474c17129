/*
 * Invoking this delegates to the repository's setMeetingActions and returns its
 * RTCPMeetingsUiResult<Unit> to the caller unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class SetMeetingActionsUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke() : RTCPMeetingsUiResult<Unit> {
        return meetingRepository.setMeetingActions()
    }
}
