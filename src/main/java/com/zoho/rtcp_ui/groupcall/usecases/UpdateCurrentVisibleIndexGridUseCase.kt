/*
 * Invoking this hands the index to the repository's updateCurrentVisibleIndexGrid, and no range
 * check happens here, so any Int passes through.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateCurrentVisibleIndexGridUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(currentVisibleIndex: Int) {
        meetingRepository.updateCurrentVisibleIndexGrid(currentVisibleIndex)
    }
}
