/*
 * Creates an RTCPMeetingsMember from twenty-two positional values, matching the other Function22
 * member factories except that the user identifier arrives in a parameter named id. Member-facing
 * fields are copied, the guest flag comes from the guest token, and meeting, conference, timing
 * and sequence values go unused.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

internal object SingleUserTypeMemberFactory
    : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember>
{
    // Callers that go through the Function22 type pass arguments by position, so the parameter
    // name id does not affect them.
    override operator fun invoke(
        meetingId: Long,
        confId: String,
        id: String,
        displayName: String?,
        viewType: ViewType,
        memberType: MemberType,
        role: MemberRole,
        isAudioMuted: Boolean,
        isVideoMuted: Boolean,
        isHost: Boolean,
        isPresenter: Boolean,
        isPinned: Boolean,
        joinTime: Long,
        leaveTime: Long,
        sequence: Long,
        avatarUrl: String?,
        email: String?,
        createdAt: Long?,
        updatedAt: Long?,
        startedAt: Long?,
        endedAt: Long?,
        guestToken: String?
    ): RTCPMeetingsMember {
        // The third argument becomes userId, and isGuest is true only when guestToken is non-null.
        return RTCPMeetingsMember(
            userId = id,
            displayName = displayName,
            viewType = viewType,
            memberType = memberType,
            role = role,
            isAudioMuted = isAudioMuted,
            isVideoMuted = isVideoMuted,
            isHost = isHost,
            isPresenter = isPresenter,
            avatarUrl = avatarUrl,
            email = email,
            isPinned = isPinned,
            isGuest = guestToken != null
        )
    }

}
