/*
 * Reads the repository's current visible grid index as an Int on each call, with no change or
 * caching.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetCurrentVisibleIndexGridUseCase  (
    private val meetingRepository: BaseMeetingRepository
) {

    operator fun invoke(): Int {
        return meetingRepository.getCurrentVisibleIndexGrid()
    }

}
