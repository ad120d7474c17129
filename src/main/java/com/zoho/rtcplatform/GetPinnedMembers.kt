/*
 * Holds one pinned meeting member as an immutable record, combining identity, role and view enums,
 * audio, video, speaking and ringing flags, stage and grid placement, and join timestamps.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * As a data class, equality and hashCode compare every constructor property, so two members with
 * the same userId but different speaking flags are unequal.
 */
data class GetPinnedMembers(
	val pkId : Long,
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
	val pinnedSeq: Long?
)
