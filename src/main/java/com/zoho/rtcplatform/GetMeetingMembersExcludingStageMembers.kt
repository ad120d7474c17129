/*
 * Holds one flat record of a meeting member's identity, view type, role, audio and video states,
 * timing, stream ids and stage, grid and pin positions, with no behaviour beyond what a Kotlin
 * data class generates.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * The generated equals, hashCode and copy use every property, including both userId and the
 * nullable userId_, so two records that differ only in userId_ are unequal.
 */
data class GetMeetingMembersExcludingStageMembers (
    val pkId : Long,
    val confId : String,
    val userId : String,
    val name : String?,
    val viewType : ViewType,
    val memberType : MemberType,
    val role : MemberRole,
    val audioEnabled : Boolean,
    val enableAudioRestricted : Boolean,
    val videoEnabled : Boolean,
    val speaking : Boolean,
    val ringing : Boolean,
    val addedTime : Long,
    val audioWeight : Long,
    val stagePosition : Long,
    val stageStreamId : String?,
    val gridStreamId : String?,
    val gridPageNumber : Long?,
    val firstJoinedTime : Long?,
    val joinedTime : Long?,
    val pinnedSeq : Long?,
    val userId_ : String?
)
