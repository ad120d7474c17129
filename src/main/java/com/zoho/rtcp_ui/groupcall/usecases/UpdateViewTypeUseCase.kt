/*
 * Use case that passes a view type string to the meeting repository, called as a function.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateViewTypeUseCase(private val meetingRepository: BaseMeetingRepository) {
    operator fun invoke(viewType:String){
        meetingRepository.updateViewType(viewType)
    }
}
