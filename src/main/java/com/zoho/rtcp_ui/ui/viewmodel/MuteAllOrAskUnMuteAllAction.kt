/*
 * Mutes every participant when value is true; otherwise asks every participant to unmute.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ParticipantsListUIViewModel.muteAllOrAskUnMuteAllAction(value: Boolean) {
    if (value) {
        // The local restrict choice is copied into shared state first, so the client receives that
        // value.
        unMuteRestrictAllState.value = localUnMuteRestrictAllState.value
        RTCPMeetingsClient.instance().disableAudioAll(unMuteRestrictAllState.value)
    } else {
        RTCPMeetingsClient.instance().askEnableAudioAll()
    }
}
