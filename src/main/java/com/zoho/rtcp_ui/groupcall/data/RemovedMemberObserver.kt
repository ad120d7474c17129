/*
 * Feeds each removed-member notifier value to the handler and does nothing if fetching the state
 * fails; collectLatest cancels unfinished handling when a newer value arrives.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeRemovedMemberNotifier() {
    val removedMemberNotifierState = RTCPMeetingsClient.instance().getRemovedMemberNotifierState()
    if (removedMemberNotifierState.isSuccess) {
        removedMemberNotifierState.data?.collectLatest { handleRemovedMember(it) }
    }
}
