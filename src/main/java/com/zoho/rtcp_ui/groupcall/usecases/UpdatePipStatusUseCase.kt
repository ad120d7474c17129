/*
 * Invoking this passes the enable flag to the repository's updatePipStatus and returns nothing.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdatePipStatusUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(enable: Boolean) {
        meetingRepository.updatePipStatus(enable)
    }
}
