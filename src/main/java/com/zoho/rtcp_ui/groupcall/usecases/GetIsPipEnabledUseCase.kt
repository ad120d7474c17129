/*
 * Reports whether PiP is enabled by reading the repository's flag on each call.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetIsPipEnabledUseCase (
    private val meetingRepository: BaseMeetingRepository
){
    operator fun invoke():Boolean = meetingRepository.isPipEnabled()

}
