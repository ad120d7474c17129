/*
 * Converts twenty-two positional values into an RTCPMeetingsMember, keeping the user's id, name,
 * view type, member type, role, mute, host, presenter, avatar, email and pin fields. The guest
 * flag depends on whether a guest token is present, and all meeting-level, timing and sequence
 * values are ignored.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

/**
 * As a singleton object it holds no state, so one instance can be shared across every call.
 */
internal object MemberFactoryExcludingStageMembersAndGuestsWithMemberRoleNone
    : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember>
{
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
        // A call with a non-null guestToken yields isGuest = true; a call with guestToken = null
        // yields isGuest = false.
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
