/*
 * Invoking this passes the restrict flag to the repository's updateUnMuteRestrictedAllState and
 * returns its RTCPMeetingsUiResult<Unit> to the caller unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateUnMuteRestrictedAllStateUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(restrict: Boolean): RTCPMeetingsUiResult<Unit> {
        return meetingRepository.updateUnMuteRestrictedAllState(restrict)
    }
}
