/*
 * Invoking this calls the repository's observeMeetingEndStatus and hands nothing back to the
 * caller.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class ObserveMeetingEndStatusUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke() {
        meetingRepository.observeMeetingEndStatus()
    }
}
