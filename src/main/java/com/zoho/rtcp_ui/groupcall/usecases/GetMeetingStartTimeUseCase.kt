/*
 * Returns the meeting start time as a Long straight from the repository, with no conversion.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetMeetingStartTimeUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke():Long{
        return meetingRepository.getMeetingStartTime()
    }
}
