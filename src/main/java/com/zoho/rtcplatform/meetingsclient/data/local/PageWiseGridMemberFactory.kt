/*
 * Builds an RTCPMeetingsMember from twenty-one positional values that carry no guest token. The
 * user, view, role, media, avatar, email and pin fields are copied. Meeting and conference ids,
 * join and leave times, sequence and the four nullable timestamps are accepted only to fit the
 * Function21 shape.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function21

internal object PageWiseGridMemberFactory
    : Function21<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, RTCPMeetingsMember>
{
    // With no guestToken parameter, isGuest is not passed, so every member from this factory gets
    // whatever default the RTCPMeetingsMember constructor declares for it. Argument order must
    // match the Function21 type list exactly.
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
        endedAt: Long?
    ): RTCPMeetingsMember {
        // avatarUrl is passed through, so members built here carry the row's avatar
        // rather than the constructor default.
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
            email = email,
            avatarUrl = avatarUrl,
            isPinned = isPinned
        )
    }

}
