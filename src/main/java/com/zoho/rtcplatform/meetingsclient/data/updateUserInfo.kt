/*
 * Refreshes a participant's stored info after a user-info update and keeps the member type they
 * already have.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUpdateUserInfoResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity
import kotlinx.coroutines.flow.first

internal suspend fun RTCPMeetingsRepository.updateUserInfo(
    response: HandleUpdateUserInfoResponse
) {
    val conferenceId = inMemoryDataSource.conferenceId!!

    // Waits for the first emitted member type. A failed lookup returns without updating anything.
    val memberType = localDataSource
        .getMemberTypeById(conferenceId, response.participant?.userId ?: null!!)
        .takeIf { it.isSuccess }
        ?.let { successData ->
            successData.data.first()
        } ?: return

    // Maps the participant with the member type read above and stores it under the response's
    // conference id.
    localDataSource
        .updateMembersInfo(response.conferenceId!!, listOf(response.participant.toDomainEntity(memberType)))
}
