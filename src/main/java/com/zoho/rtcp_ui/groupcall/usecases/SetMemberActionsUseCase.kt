/*
 * Invoking this delegates to the repository's setMemberActions and returns its
 * RTCPMeetingsUiResult<Unit> to the caller unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class SetMemberActionsUseCase(private  val meetingRepository: BaseMeetingRepository){

     operator fun invoke(): RTCPMeetingsUiResult<Unit> {
        return meetingRepository.setMemberActions()
    }
}
