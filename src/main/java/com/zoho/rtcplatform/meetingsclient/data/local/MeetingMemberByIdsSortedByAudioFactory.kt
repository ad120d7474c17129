/*
 * Turns one member row, whose twenty-two values arrive in the order of the Function22 type
 * arguments, into an RTCPMeetingsMember. The object holds no state, so one shared instance can
 * serve as the row mapper for every call. Identity, display, role, state, metadata and the boolean
 * flags are copied across. Only the trailing grid id is reduced to a yes-or-no value instead of
 * being copied.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

/** Maps a member row into [RTCPMeetingsMember]; a non-null grid id marks the member as pinned. */
internal object MeetingMemberByIdsSortedByAudioFactory : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember> {
    /**
     * Values are bound by position, not by parameter name. Reordering or swapping same-typed
     * neighbours, such as the five Boolean flags or the Long columns, still compiles but fills the
     * wrong fields.
     */
    override fun invoke(
        updatedAt: Long,
        confId: String,
        userId: String,
        displayName: String?,
        viewType: ViewType,
        memberType: MemberType,
        role: MemberRole,
        isVideoMuted: Boolean,
        isAudioMuted: Boolean,
        isPresenting: Boolean,
        isHandRaised: Boolean,
        isSpeaking: Boolean,
        joinedAt: Long,
        createdAt: Long,
        handRaisedAt: Long,
        state: String?,
        metadata: String?,
        audioLevel: Long?,
        screenShareAudioMode: Long?,
        restrictVideo: Long?,
        isStageableValue: Long?,
        gridId: String?
    ): RTCPMeetingsMember {
        // userId is stored as memberId. For a row with isVideoMuted true and isSpeaking false, the
        // result has exactly those two values.
        return RTCPMeetingsMember(
            memberId = userId,
            displayName = displayName,
            viewType = viewType,
            memberType = memberType,
            role = role,
            isVideoMuted = isVideoMuted,
            isAudioMuted = isAudioMuted,
            isPresenting = isPresenting,
            isHandRaised = isHandRaised,
            state = state,
            metaData = metadata,
            isPinned = gridId != null,
            isSpeaking = isSpeaking
        )
    }
}
