/*
 * Ends the meeting through the repository and hands back its RTCPMeetingsUiResult unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class EndMeetingUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    /**
     * The optional admin id defaults to null and is passed on exactly as given.
     */
    operator fun invoke(assignPrimaryAdminId: String? = null): RTCPMeetingsUiResult<Unit> {
        return meetingRepository.endMeeting(assignPrimaryAdminId)
    }
}
