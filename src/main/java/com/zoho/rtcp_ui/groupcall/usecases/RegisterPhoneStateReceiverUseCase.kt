/*
 * Invoking this calls the repository's registerPhoneStateReceiver, and
 * UnRegisterPhoneStateReceiverUseCase calls the matching unregister method.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class RegisterPhoneStateReceiverUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke() {
        meetingRepository.registerPhoneStateReceiver()
    }
}
