/*
 * Invoking this calls the repository's observeConnectionStatus and hands nothing back to the
 * caller.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class ObserveConnectionStatusUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke() {
        meetingRepository.observeConnectionStatus()
    }
}
