/*
 * Exposes the repository's expiring-alert Boolean Flow wrapped in a result; each call asks the
 * repository again, so nothing is cached here.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetExpiringAlertUseCase  (
    private val meetingRepository: BaseMeetingRepository
) {
     operator fun invoke():RTCPMeetingsUiResult<Flow<Boolean>> = meetingRepository.getExpiringAlert()

}
