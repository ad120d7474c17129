package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Holds the top level meeting details.
 */
data class MeetingDetails(
    val title : String?,
    val isStreaming : Boolean = false,
    val recording : Boolean = false,
    val layoutType : Int?,
    val isActive : Boolean = false,
    val type : String?,
    val speakerCount : Int?,
    val mainSpeakerCount : Int?,
    val memberType : String?,
    val creator : CreatorDetails?,
    val mode : String?,
    val waitingRoomEnabled : Boolean = false,
    val confId : String?,
    val confKey : String?,
    val host : HostDetails?,
    val startTime : Long?,
    val memberConnectionMode : String?,
    val skipWaitingRoom: Boolean = false,
    val gridLayoutSize: Int?
)
