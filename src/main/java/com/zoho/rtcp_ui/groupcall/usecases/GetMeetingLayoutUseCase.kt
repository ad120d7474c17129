/*
 * Returns the repository's current MeetingLayout on each call, read synchronously rather than
 * observed as a Flow.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

internal class GetMeetingLayoutUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke():MeetingLayout {
        return meetingRepository.getMeetingLayout()
    }
}
