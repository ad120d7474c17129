/*
 * Returns the meeting title String from the repository; the declared type allows no null here.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetMeetingTitleUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke():String{
        return meetingRepository.getMeetingTitle()
    }
}
