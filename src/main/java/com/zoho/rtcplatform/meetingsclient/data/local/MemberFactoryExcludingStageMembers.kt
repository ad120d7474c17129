/*
 * Maps one set of twenty-two positional values to an RTCPMeetingsMember, using the same field
 * mapping as the other Function22 member factories here. Only the member-facing fields are copied;
 * meetingId, confId, joinTime, leaveTime, sequence and the four nullable timestamps are dropped.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

internal object MemberFactoryExcludingStageMembers
    : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember>
{
    // Callers supply values by position, so the parameter order must match the Function22 type
    // list above; several neighbouring parameters share a type, and the compiler would not catch a
    // swap.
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
        // isGuest is true when guestToken is non-null and false when it is null.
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
