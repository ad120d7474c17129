/*
 * Feeds the client's spotlight visibility-restriction flow into
 * otherSpeakersVisibilityRestrictedInSpotlight, suspending the caller while it collects.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.collectOtherSpeakersVisibilityRestrictedInSpotlight() {
    val restrictedInSpotlight = RTCPMeetingsClient.instance().otherSpeakersVisibilityRestrictedInSpotlight()
    // A failed request or null flow leaves the state as it was and returns at once.
    if (restrictedInSpotlight.isSuccess) {
        restrictedInSpotlight.data?.collectLatest { isOtherSpeakersVisibilityRestricted ->
            otherSpeakersVisibilityRestrictedInSpotlight.value = isOtherSpeakersVisibilityRestricted
        }
    }
}
