/*
 * Wraps the update of the primary-admin-assigned notifier state as a non-suspending use case that
 * forwards an optional data object to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData

internal class UpdateShowAssignedAsPrimaryAdminNotifierStateUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository,
) {
    /**
     * The null default lets callers invoke it with no argument, and null is then passed on to the
     * repository as is.
     */
    operator fun invoke(data: PrimaryAdminAssignedNotifierData? = null) : RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateShowAssignedAsPrimaryAdminNotifierState(data)
    }
}
