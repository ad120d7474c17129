/*
 * Invoking this passes showLocal to the repository's updatePipUserTriggeredShowLocal, and
 * PipUserTriggeredShowLocalUseCase calls the similarly named pipUserTriggeredShowLocal.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdatePipUserTriggeredShowLocalUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(showLocal: Boolean) {
        meetingRepository.updatePipUserTriggeredShowLocal(showLocal)
    }
}
