/*
 * Invoking this passes the title string unchanged to the repository's updateMeetingTitle, without
 * trimming or checking it.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateMeetingTitleUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(title: String) {
        meetingRepository.updateMeetingTitle(title)
    }
}
