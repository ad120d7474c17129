/*
 * Builds an RTCPMeetingsMember from a twenty-one-value member row bound in Function21
 * type-argument order. That row has no grid id column, so isPinned is never passed here and takes
 * whatever default the entity gives it. The object holds no state, so one shared instance can be
 * handed to every query that returns this row shape.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function21

/** Maps a single member row into [RTCPMeetingsMember]. */
internal object MeetingMemberOutOfStageFactory : Function21<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, RTCPMeetingsMember> {
    /**
     * The third value is the member's id, named id here. Arguments bind by position, so a swap of
     * same-typed Boolean or Long neighbours compiles but maps the wrong column.
     */
    override fun invoke(
        updatedAt: Long,
        confId: String,
        id: String,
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
        isStageableValue: Long?
    ): RTCPMeetingsMember {
        // Only identity, display, role, flags, state and metadata reach the member. The timestamp
        // and numeric columns are read to fill their positions.
        return RTCPMeetingsMember(
            memberId = id,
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
            isSpeaking = isSpeaking
        )
    }
}
