/*
 * Exposes the repository's getAssignPrimaryAdminMembersList through invoke without suspending, so
 * callers can use it outside a coroutine.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetAssignPrimaryAdminMembersListUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getAssignPrimaryAdminMembersList()
}
