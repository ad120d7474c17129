/*
 * Invoking this returns the Boolean from the repository's pipUserTriggeredShowLocal, with no added
 * logic.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class PipUserTriggeredShowLocalUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke() : Boolean {
        return meetingRepository.pipUserTriggeredShowLocal()
    }
}
