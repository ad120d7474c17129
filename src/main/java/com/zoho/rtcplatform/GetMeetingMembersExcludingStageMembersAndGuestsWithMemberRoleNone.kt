/*
 * Holds one meeting member's state as an immutable record: identifiers, name, view and member
 * type, role, audio, video, speaking and ringing flags, timing values, stage and grid stream
 * placement, and pin order. As a data class, it compares, hashes, copies and prints by all
 * twenty-two properties, keeping both userId and the nullable userId_.
 */
package com.zoho.rtcplatform

/**
 * Silences the EnumEntryName and ClassName inspections for this declaration; it declares no enum
 * entries.
 */
@Suppress("EnumEntryName", "ClassName")
public data class GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
  public val pkId: kotlin.Long,
  public val confId: kotlin.String,
  public val userId: kotlin.String,
  public val name: kotlin.String?,
  public val viewType: com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType,
  public val memberType: com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType,
  public val role: com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole,
  public val audioEnabled: kotlin.Boolean,
  public val enableAudioRestricted: kotlin.Boolean,
  public val videoEnabled: kotlin.Boolean,
  public val speaking: kotlin.Boolean,
  public val ringing: kotlin.Boolean,
  public val addedTime: kotlin.Long,
  public val audioWeight: kotlin.Long,
  public val stagePosition: kotlin.Long,
  public val stageStreamId: kotlin.String?,
  public val gridStreamId: kotlin.String?,
  public val gridPageNumber: kotlin.Long?,
  public val firstJoinedTime: kotlin.Long?,
  public val joinedTime: kotlin.Long?,
  public val pinnedSeq: kotlin.Long?,
  public val userId_: kotlin.String?,
)
