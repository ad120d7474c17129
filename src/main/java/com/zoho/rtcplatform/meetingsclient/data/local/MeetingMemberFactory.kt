package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

/** Maps a member row into [RTCPMeetingsMember]. */
internal object MeetingMemberFactory : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember> {
    /**
     * Parameters are taken by position against the Function22 type arguments. The last one, the
     * spotlight table's userId, is the only addition over the stage mapper: a non-null value marks
     * the member as in spotlight. Swapping any same-typed neighbours, such as the Boolean flags or
     * Long columns, compiles silently but fills the wrong fields.
     */
    override fun invoke(
        pkId: Long,
        confId: String,
        userId: String,
        name: String?,
        viewType: ViewType,
        memberType: MemberType,
        role: MemberRole,
        audioEnabled: Boolean,
        enableAudioRestricted: Boolean,
        videoEnabled: Boolean,
        speaking: Boolean,
        ringing: Boolean,
        addedTime: Long,
        audioWeight: Long,
        stagePosition: Long,
        stageStreamId: String?,
        gridStreamId: String?,
        gridPageNumber: Long?,
        firstJoinedTime: Long?,
        joinedTime: Long?,
        pinnedSeq: Long?,
        spotLightUserId: String?
    ): RTCPMeetingsMember {
        return RTCPMeetingsMember(
            rtcpUserId = userId,
            name = name,
            viewType = viewType,
            memberType = memberType,
            role = role,
            audioEnabled = audioEnabled,
            enableAudioRestricted = enableAudioRestricted,
            videoEnabled = videoEnabled,
            speaking = speaking,
            stageStreamId = stageStreamId,
            gridStreamId = gridStreamId,
            ringing = ringing,
            isInSpotlight = spotLightUserId != null
        )
    }
}
