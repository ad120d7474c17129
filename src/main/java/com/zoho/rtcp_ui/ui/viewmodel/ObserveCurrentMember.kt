/*
 * Keeps localStagePlayer in step with the meetings client's current-member flow, suspending while
 * that flow is collected.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

/** Helper for initializing observers */
internal suspend fun PictureInPictureViewModel.observeCurrentMember() {
    val currentMemberObservable = RTCPMeetingsClient.instance().getCurrentMemberObservable()
    if (currentMemberObservable.isSuccess) {
      // Null members are skipped, so the last non-null member stays stored.
      currentMemberObservable.data?.collectLatest { member -> if (member != null) localStagePlayer.value = member }
    }
}
