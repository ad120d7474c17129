/*
 * Holds one meeting member's record as an immutable value, covering identity, role, view type,
 * audio and video state, stage and grid placement, join times and pin order.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * As a data class, its equality, hashing and copy use every constructor field, including both
 * userId and the nullable userId_.
 */
data class GetMeetingMembersByIdsSortedByAudio (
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
    val userId_: String?,
)
