/*
 * Builds an RTCPMeetingsMember from a spotlight query row in which every column except
 * spotLightUserId may be null.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * The row's id, conference, userId, timing, audio weight, stage position, page and pin columns are
 * accepted but dropped. A null name and null stream ids pass through unchanged, so a row with only
 * spotLightUserId set yields a spotlighted PARTICIPANT with audio, video and speaking all false.
 */
internal object SpotLightMemberFactory {
    /**
     * Every column arrives nullable, and absent values fall back to USER, ACTIVE, PARTICIPANT and
     * false. The member takes spotLightUserId rather than userId, and isInSpotlight is always true.
     */
    operator fun invoke(
        id: Long?, confId: String?, userId: String?, name: String?,
        viewType: ViewType?,
        memberType: MemberType?, role: MemberRole?,
        audioEnabled: Boolean?, enableAudioRestricted: Boolean?,
        videoEnabled: Boolean?, speaking: Boolean?, ringing: Boolean?,
        lastUpdatedTime: Long?, audioWeight: Long?, stagePosition: Long?, stageStreamId: String?, gridStreamId: String?,
        gridPageNumber: Long?, firstJoinedTime: Long?, joinedTime: Long?, pinnedSequence: Long?, spotLightUserId: String,
    ) = RTCPMeetingsMember(
        rtcpUserId = spotLightUserId,
        name = name,
        viewType = viewType ?: ViewType.USER,
        memberType = memberType ?: MemberType.ACTIVE,
        role = role ?: MemberRole.PARTICIPANT,
        audioEnabled = audioEnabled ?: false,
        enableAudioRestricted = enableAudioRestricted ?: false,
        videoEnabled = videoEnabled ?: false,
        speaking = speaking ?: false,
        stageStreamId = stageStreamId,
        gridStreamId = gridStreamId,
        ringing = ringing ?: false,
        isInSpotlight = true,
    )
}
