/*
 * Holds one meeting member's state as an immutable value: identifiers, display name, view and
 * member type, role, audio and video flags, stage and grid placement, and timing values.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Because this is a data class, equality, hashing and copy cover every constructor property, so
 * two instances are unequal whenever any flag or nullable field differs, with userId_ compared
 * separately from userId.
 */
public data class GetMeetingMemberById(
    public val pkId: Long,
    public val confId: String,
    public val userId: String,
    public val name: String?,
    public val viewType: ViewType,
    public val memberType: MemberType,
    public val role: MemberRole,
    public val audioEnabled: Boolean,
    public val enableAudioRestricted: Boolean,
    public val videoEnabled: Boolean,
    public val speaking: Boolean,
    public val ringing: Boolean,
    public val addedTime: Long,
    public val audioWeight: Long,
    public val stagePosition: Long,
    public val stageStreamId: String?,
    public val gridStreamId: String?,
    public val gridPageNumber: Long?,
    public val firstJoinedTime: Long?,
    public val joinedTime: Long?,
    public val pinnedSeq: Long?,
    public val userId_: String?,
)
