/*
 * Wraps the update of the secondary-admin assigned/removed notifier state as a non-suspending use
 * case that forwards optional notifier data to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData

internal class UpdateShowSecondaryAdminAssignedRemovedNotifierStateUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository,
) {
    /**
     * Omitting the argument passes null through, and the repository's result is returned without
     * any handling here, so callers must inspect it themselves.
     */
    operator fun invoke(data: SecondaryAdminAssignedRemovedNotifierData? = null) : RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateShowSecondaryAdminAssignedRemovedNotifierState(data)
    }
}
