/*
 * Returns the NavController the repository holds, or null when it has none, so callers must handle
 * the null case.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import androidx.navigation.NavController
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetNavControllerUseCase  (
    private val meetingRepository: BaseMeetingRepository
) {

    operator fun invoke(): NavController? =
        meetingRepository.getNavController()
}
