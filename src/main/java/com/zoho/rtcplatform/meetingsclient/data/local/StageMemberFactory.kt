/*
 * Maps a stage member query row, whose core columns are non-null, directly into an
 * RTCPMeetingsMember without applying any fallbacks.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Unlike the spotlight mapping, the member keeps the row's own userId and isInSpotlight is not
 * passed. A null name or stream id is carried over as null, and the ringing value comes straight
 * from the row.
 */
internal object StageMemberFactory {
    /**
     * Only user, display, stream and ringing fields reach the member; id, confId, timing, position, page
     * and pin values are accepted but dropped.
     */
    operator fun invoke(
        id: Long, confId: String, userId: String, name: String?,
        viewType: ViewType, memberType: MemberType, role: MemberRole,
        audioEnabled: Boolean, enableAudioRestricted: Boolean, videoEnabled: Boolean, speaking: Boolean, ringing: Boolean,
        lastUpdatedTime: Long, audioWeight: Long, stagePosition: Long,
        stageStreamId: String?, gridStreamId: String?, gridPageNumber: Long?, firstJoinedTime: Long?,
        joinedTime: Long?, pinnedSequence: Long?,
    ) = RTCPMeetingsMember(
        rtcpUserId = userId, name = name, viewType = viewType, memberType = memberType,
        role = role, audioEnabled = audioEnabled, enableAudioRestricted = enableAudioRestricted, videoEnabled = videoEnabled,
        speaking = speaking, stageStreamId = stageStreamId, gridStreamId = gridStreamId,
        ringing = ringing,
    )
}
