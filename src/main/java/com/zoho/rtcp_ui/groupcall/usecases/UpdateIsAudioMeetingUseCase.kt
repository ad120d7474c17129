/*
 * Invoking this passes the flag to the repository's updateIsAudioOnlyMeeting, whose name differs
 * slightly from this class's name.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateIsAudioMeetingUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(isAudioOnlyMeeting: Boolean) {
        meetingRepository.updateIsAudioOnlyMeeting(isAudioOnlyMeeting)
    }
}
