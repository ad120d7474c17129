/*
 * Invoking this use case delegates to the repository's markExpiringAlert and returns its
 * RTCPMeetingsUiResult to the caller unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class MarkExpiringAlertUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(): RTCPMeetingsUiResult<Unit> {
        return meetingRepository.markExpiringAlert()
    }
}
