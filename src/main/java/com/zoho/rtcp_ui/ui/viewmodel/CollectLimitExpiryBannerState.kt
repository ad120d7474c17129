package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

/**
 * This API is used internally by UI to fetch the Limit Expiry Alert Banner.
 */
internal suspend fun ActiveGridViewModel.collectLimitExpiryBannerState() {

    /**
     *  Invoke the internal API.
     */
    RTCPMeetingsClient.instance().getShowLimitExpiryBannerNotifierState().onSuccess {
        // collectLatest cancels a displayLimitExpiryBanner call still running when a newer expiry
        // value arrives, so only the latest value is shown.
        it?.collectLatest {
            /**
             * Receives the remaining expiry duration data used for the limit expiry banner.
             */
            handleExpiryDurationRemains(it)
        }
    }
}
