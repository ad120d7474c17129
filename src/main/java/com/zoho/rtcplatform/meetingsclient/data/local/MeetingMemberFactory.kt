package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

/** Maps a member row into [RTCPMeetingsMember]; a non-null grid id marks the member as pinned. */
internal object MeetingMemberFactory : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember> {
    /**
     * Parameters are taken by position against the Function22 type arguments. The last one,
     * gridId, is the only addition over the out-of-stage mapper. Swapping any same-typed
     * neighbours, such as the Boolean flags or Long columns, compiles silently but fills the wrong
     * fields.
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
        // Pinning depends only on whether gridId is present. Any non-null value, including an
        // empty string, yields isPinned = true; null yields false.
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
