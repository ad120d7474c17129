/*
 * Carries one member record as immutable values: identity, role and type, audio and video flags,
 * stage and grid placement, and timing and order numbers, with every field nullable except
 * userId_.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * As a data class, its equals, hashCode and copy cover every property, so userId and userId_ are
 * compared separately.
 */
data class GetSpotLightMembersList(

    val pkId:Long?,

    val confId:String?,

    val userId:String?,

    val name:String?,

    val viewType: ViewType?,

    val memberType: MemberType?,

    val role:MemberRole?,

    val audioEnabled:Boolean?,

    val enableAudioRestricted:Boolean?,

    val videoEnabled:Boolean?,

    val speaking:Boolean?,

    val ringing:Boolean?,

    val addedTime:Long?,

    val audioWeight:Long?,

    val stagePosition:Long?,

    val stageStreamId:String?,

    val gridStreamId:String?,

    val gridPageNumber:Long?,

    val firstJoinedTime:Long?,

    val joinedTime:Long?,

    val pinnedSeq:Long?,

    val userId_:String
)
