/*
 * Copies each joined-member notifier value from the meetings client into
 * joinedSnackBarNotifierState, suspending for as long as the flow is collected.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.observeJoinedMemberNotifierState() {
    val joinedMemberNotifierState = RTCPMeetingsClient.instance().getJoinedMemberNotifierState()
    // On a failed lookup or null data, it returns without collecting.
    if (joinedMemberNotifierState.isSuccess) {
        val reference = joinedMemberNotifierState.data
        reference?.collectLatest {
            this.joinedSnackBarNotifierState.value = it
        }
    }
}
