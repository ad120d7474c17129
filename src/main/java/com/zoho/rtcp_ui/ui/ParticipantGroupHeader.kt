/*
 * Builds the sticky header for one role group of participants. It reads the group's mutable states
 * as plain values and passes them, with the mute, ring and unmute-restrict callbacks, to
 * ParticipantListHeaders. The header also gets the group's member count and a title chosen from
 * the role's names.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * LazyListScope sticky header content for one role group of participants.
 */
@Composable
internal fun ParticipantGroupHeader(
    participantData: Map.Entry<MemberRole, List<RTCPMeetingsMember>>,
    muteAllState: MutableState<Boolean>,
    isRingingAll: MutableState<Boolean>,
    searchOpen: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    userACLValue: MutableState<Int?>,
    muteAllAction: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit,
    themeColor: () -> Color
) {
    val participantRole = participantData.key
    // One member takes the role's singular name; any other count, including zero, takes the
    // collective name, so three members would show details.collectiveName.
    val countTitle =
        if (participantData.value.size == 1) participantData.key.details?.name else participantData.key.details?.collectiveName
    // A null title falls back to details.name, then to the role's raw value. Reading each state's
    // value here makes this header recompose when that state changes.
    ParticipantListHeaders(
        currentConfigurations,
        userACLValue,
        participantRole,
        countTitle ?: participantData.key.details?.name ?: participantData.key.value,
        muteAllState.value,
        unMuteRestrictAll.value,
        isAllParticipantsUnMuted.value,
        isRingingAll.value,
        muteAllAction,
        ringOrCancelAllAction,
        unMuteRestrictCheckBoxChange,
        searchOpen.value,
        participantData.value.size,
        themeColor
    )
}
