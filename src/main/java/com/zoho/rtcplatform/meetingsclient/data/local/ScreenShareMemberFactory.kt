/*
 * Turns twenty-one positional values without a guest token into an RTCPMeetingsMember, using the
 * same field selection as PageWiseGridMemberFactory. Identity, view, role, mute, host, presenter,
 * avatar, email and pin values pass through unchanged, while ids and timing values are discarded.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function21

internal object ScreenShareMemberFactory
    : Function21<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, RTCPMeetingsMember>
{
    // The five Booleans bind by position in the order audio muted, video muted, host, presenter,
    // pinned; reordering the type list would silently shuffle them.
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
        // isGuest is left to the constructor default because this signature carries no guest
        // token.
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
            isPinned = isPinned
        )
    }

}
