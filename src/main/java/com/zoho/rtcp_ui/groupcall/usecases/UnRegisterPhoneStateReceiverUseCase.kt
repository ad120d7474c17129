/*
 * Invoking this calls the repository's unregisterPhoneStateReceiver, the counterpart of
 * RegisterPhoneStateReceiverUseCase, and returns nothing.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UnRegisterPhoneStateReceiverUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke() {
        meetingRepository.unregisterPhoneStateReceiver()
    }
}
