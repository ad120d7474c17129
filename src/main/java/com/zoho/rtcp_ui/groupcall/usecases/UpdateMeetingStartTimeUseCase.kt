/*
 * Invoking this passes the Long start time to the repository's updateMeetingStartTime, with no
 * conversion or validation here.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateMeetingStartTimeUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(startTime: Long) {
        meetingRepository.updateMeetingStartTime(startTime)
    }
}
