/*
 * For a given member and repository, builds a suspend action, run later in a coroutine scope, that
 * has the meetings client turn off that member's audio and converts the reply into a UI result.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.usecases.GetUnMuteRestrictedAllStatusUseCase
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope

internal val DisableUserAudioAction: (member: RTCPMeetingsMember, repository: MeetingRepository) -> suspend CoroutineScope.() -> RTCPMeetingsUiResult<Unit> = { member: RTCPMeetingsMember, repository: MeetingRepository ->
    {
        // The second argument is the mute-all restriction status, which the use case reads each
        // time the action runs rather than when the action is built.
        RTCPMeetingsClient.instance().disableUserAudio(
            member.rtcpUserId,
            GetUnMuteRestrictedAllStatusUseCase(repository).invoke().data
        ).toRTCPMeetingsUiResult()
    }
}
