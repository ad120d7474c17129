/*
 * Returns the repository's theme colour as a nullable Int, passed through without a fallback.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetThemeColorUseCase  (
    private val meetingRepository: BaseMeetingRepository
) {

    operator fun invoke():Int? = meetingRepository.getThemeColor()

}
