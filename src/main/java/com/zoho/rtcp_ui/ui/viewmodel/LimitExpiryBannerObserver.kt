package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

/**
 * Starts observing [com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient.showLimitExpiryBannerNotifierState]
 * and delegates expiry-banner state updates to [ExpiryBannerCollector].
 * Proceeds only when the SDK returns a successful state.
 */
internal class LimitExpiryBannerObserver(
    private val model: ActiveSpeakerViewModel,
) {
    /**
     * Suspends for as long as the flow is collected.
     */
    suspend fun observe() {
        RTCPMeetingsClient.instance().getShowLimitExpiryBannerNotifierState().apply {
            if (isSuccess) {
                // collectLatest cancels an unfinished collector call when a newer banner value
                // arrives. If the state is not successful, nothing is collected and this returns
                // at once.
                data?.collectLatest(ExpiryBannerCollector(model)::invoke)
            }
        }
    }
}
