package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Suspends for as long as the combined flow emits, so it returns only when the count result is not
 * a success or no configurations are set.
 */
internal suspend fun ActiveGridViewModel.collectJoinRequests() {

    val allJoinRequestCount = RTCPMeetingsClient.instance().getAllJoinRequestCount()
    if (allJoinRequestCount.isSuccess) {

        val configs = getRTCPMeetingsConfigurations() ?: return
        combine(
            configs.conferenceACL,
            allJoinRequestCount.data ?: return
        ) { conferenceACL, count -> waitingRoomJoinRequestAllowed(configs, conferenceACL, count) }.collectLatest { (isNotifyRequired, alljoinrequestcount) ->
            alljoinrequestcount?.let { joinRequestCount.value = it }
            if (isNotifyRequired) {
                notifyJoinRequest.value = true
                showScrim.value = true
                hideScrimAfterDelay()

                // Throws if showMoreButton has no value yet.
                if (!showMoreButton.value!!) {
                    setMoreOptions()
                }

            } else {
                notifyJoinRequest.value = false
                setMoreOptions()
            }
        }
    }
}
