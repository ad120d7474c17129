/*
 * Builds an RTCPMeetingsMember from twenty-two positional values. It copies the member's identity,
 * view, role, media and pin fields, and derives the guest flag from the guest token. Meeting,
 * conference, timing and sequence values are accepted but not stored in the result.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

/**
 * Because it is a Function22 object, it can be passed wherever a twenty-two-argument mapping
 * function with exactly this type list is expected.
 */
internal object MemberFactoryExcludingGuestsWithMemberRoleNone
    : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember>
{
    // Arguments bind by position, so the five Boolean parameters must arrive in this order;
    // swapping two would still compile but would mix up mute, host, presenter and pin state.
    override operator fun invoke(
        meetingId: Long,
        confId: String,
        userId: String,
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
        return RTCPMeetingsMember(
            userId = userId,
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
