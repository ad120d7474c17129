/*
 * Carries one meeting member as an immutable value, combining identity, view type, member type and
 * role with media and activity flags, timing numbers and optional stream, grid and pin details.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * The generated equals, hashCode and copy use every constructor field, including the nullable
 * ones, so two records are equal only when all values match.
 */
public data class GetSingleUserTypeMeetingMember(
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
