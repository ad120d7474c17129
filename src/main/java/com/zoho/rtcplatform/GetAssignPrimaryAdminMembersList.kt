/*
 * Holds one conference member's data as plain values: ids, view, member type, role, audio and
 * video flags, stage and grid placement, join times and pin sequence.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * As a data class it gets value equality, hashCode, toString and copy across all 22 properties;
 * userId is required while userId_ is a separate nullable field.
 */
data class GetAssignPrimaryAdminMembersList(
    val pkId: Long,
    val confId: String,
    val userId: String,
    val name: String?,
    val viewType: ViewType,
    val memberType: MemberType,
    val role: MemberRole,
    val audioEnabled: Boolean,
    val enableAudioRestricted: Boolean,
    val videoEnabled: Boolean,
    val speaking: Boolean,
    val ringing: Boolean,
    val addedTime: Long,
    val audioWeight: Long,
    val stagePosition: Long,
    val stageStreamId: String?,
    val gridStreamId: String?,
    val gridPageNumber: Long?,
    val firstJoinedTime: Long?,
    val joinedTime: Long?,
    val pinnedSeq: Long?,
    val userId_: String?
)
