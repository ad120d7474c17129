/*
 * Holds one meeting member's values in an immutable data class. Equality, hashing and copy() are
 * generated from all twenty-two properties, and the ten nullable ones may be absent.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Two instances are equal only when every property matches, so a copy() that changes a single
 * flag, such as speaking, compares unequal to its source.
 */
data class GetMeetingMembers(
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
