/*
 * Holds Compose-observable state for a participants list: a count, a title, members grouped by
 * role, and a search toggle and query; the meeting configuration is a plain field, so changing it
 * does not trigger recomposition.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * copy() reuses the same MutableState holders, so a write through a copy also reaches the
 * original.
 */
data class ParticipantsListUIData(
    val participantsCount: MutableState<Int> = mutableStateOf(0),
    val meetingTitle: MutableState<String> = mutableStateOf("Meeting Title"),
    val participantData: MutableState<Map<MemberRole, List<RTCPMeetingsMember>>> = mutableStateOf(emptyMap()),
    var searchOpen: MutableState<Boolean> = mutableStateOf(false),
    var searchQuery: MutableState<String> = mutableStateOf("test"),
    var currentMeetingConfiguration: RTCPMeetingsConfigurations? = null
)
