/*
 * Reads the unmute-restricted-all status as a one-shot Boolean in a result rather than a Flow, so
 * callers re-invoke to refresh it.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetUnMuteRestrictedAllStatusUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke(): RTCPMeetingsUiResult<Boolean> {
        return meetingRepository.getUnMuteRestrictedAllStatus()
    }
}
