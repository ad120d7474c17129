/*
 * Holds what a call screen renders: host and ringing flags, loading and reconnection states,
 * network and mic state, stage members, top-bar controls, external-join permission and
 * orientation, with defaults describing a connected, muted, portrait session.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * Only isAudioOnlyMeeting is Compose state; writes to the other vars are not observed, and copy()
 * shares the same MutableState between instances.
 */
data class ActiveSpeakerUIData(
    var isHost:Boolean = false,
    var isRingingAll:Boolean = false,
    var showLoader: Boolean = false,
    var isReconnecting: Boolean = false,
    var avReconnectionData: ReconnectionData = ReconnectionData.NONE,
    var isScreenShareReconnecting: Boolean = false,
    var isNetworkConnected: Boolean = true,
    var micMuted: Boolean = true,
    var stagePlayers: List<RTCPMeetingsMember> = emptyList(),
    var mainStagePlayer:RTCPMeetingsMember = RTCPMeetingsMember(),
    var localStagePlayer:RTCPMeetingsMember = RTCPMeetingsMember(),
    val topBarBarAndControlUIData: TopBarAndControlUIData = TopBarAndControlUIData(),
    val allowExternalJoin:Boolean = true,
    var isAudioOnlyMeeting:MutableState<Boolean> = mutableStateOf(false),
    val screenOrientation:Int = Configuration.ORIENTATION_PORTRAIT
)
