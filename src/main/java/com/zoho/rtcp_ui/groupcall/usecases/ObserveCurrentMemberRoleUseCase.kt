/*
 * Invoking this calls the repository's observeCurrentMemberRole and hands nothing back to the
 * caller.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class ObserveCurrentMemberRoleUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke()  {
        meetingRepository.observeCurrentMemberRole()
    }
}
