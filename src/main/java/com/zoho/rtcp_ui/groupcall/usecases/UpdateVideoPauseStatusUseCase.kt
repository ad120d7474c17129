/*
 * Use case that passes the video pause and camera-muted flags to the meeting repository, called as
 * a function.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateVideoPauseStatusUseCase(private val meetingRepository: BaseMeetingRepository) {
    operator fun invoke(pause:Boolean,camMuted:Boolean){
        meetingRepository.updateVideoPauseStatus(pause,camMuted)
    }
}
