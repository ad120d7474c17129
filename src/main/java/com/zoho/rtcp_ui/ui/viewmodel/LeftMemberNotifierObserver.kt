/*
 * Copies each left-member notifier value from the meetings client into leftSnackBarNotifierState,
 * suspending for as long as the flow is collected.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.observeLeftMemberNotifierState() {
    val leftMemberNotifierState = RTCPMeetingsClient.instance().getLeftMemberNotifierState()
    // On a failed lookup or null data, it returns without collecting.
    if (leftMemberNotifierState.isSuccess) {
        val reference = leftMemberNotifierState.data
        reference?.collectLatest {
            this.leftSnackBarNotifierState.value = it
        }
    }
}
