/*
 * Holds one meeting member's record as an immutable value, with identity, role, view type, audio
 * and video flags, stage and grid placement, and timing fields; as a data class it gets value
 * equality, hashing and copy.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Readers must handle null for name, both stream ids, gridPageNumber, the join times, pinnedSeq
 * and userId_, while userId is never null and is a separate property from userId_.
 */
data class GetMeetingMembersExcludingGuestsWithMemberRoleNone(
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
