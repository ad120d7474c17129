/*
 * Handles a user-in message by building a member from the response, saving it for the current
 * conference, stopping that user's ring timer and clearing the invite-message state. If the joined
 * user is the local user, the local audio-restriction state is updated. Otherwise a joined-member
 * notification is raised.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserInResponse
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Call this methods when user enter the conference.
 */
internal suspend fun RTCPMeetingsRepository.onWMSMessage37(response: HandleUserInResponse) {
    // The name comes from the display-name callback, keyed by the original user id. It falls back
    // to userName, which throws if null. Missing audio or video info counts as enabled.
    val member = RTCPMeetingsMember(
        rtcpUserId = response.userId!!,
        name = RTCPMeetingsClient.instance().getUserDisplayNames?.invoke(listOf(response.userId.getOriginalUserIdFromRTCPUserId()))?.get(response.userId.getOriginalUserIdFromRTCPUserId()) ?: response.userName!!,
        viewType = ViewType.USER,
        memberType = MemberType.actualValueOf(response.memberType!!),
        role = when {
            // The primary admin check wins over co-host membership.
            inMemoryDataSource.primaryAdminId.value == response.userId -> MemberRole.PRIMARY_ADMIN
            response.coHostsDetails?.userIds?.contains(response.userId) == true -> MemberRole.SECONDARY_ADMIN
            else -> MemberRole.PARTICIPANT
        },
        audioEnabled = response.audio?.muted != true,
        enableAudioRestricted = response.audio?.unMuteRestricted == true,
        videoEnabled = response.video?.muted != true
    )
    // A newly joined member is stored with audio weight 0 and stage position 9999.
    localDataSource.updateSingleMember(
        conferenceId = inMemoryDataSource.conferenceId!!,
        meetingsMember = member,
        firstJoinedTime = response.firstJoinedTime,
        joinedTime = response.joinedTime,
        audioWeight = 0,
        stagePosition = 9999
    )
    disposeStopRingTimer(response.userId)
    inMemoryDataSource.updateShowInviteMessageInActiveMeetingState(false)
    // With null configurations this comparison is false, so the else branch runs.
    if (inMemoryDataSource.configurations?.userId == response.userId) {
        inMemoryDataSource.updateEnableAudioRestrictedState(
            restrict = response.audio?.unMuteRestricted == true,
            actionUserId = null,
            actionUserName = null
        )
    } else {
        inMemoryDataSource.updateJoinedMemberNotifierState(
            userId = response.userId,
            userName = response.userName
        )
    }
}
