/*
 * Stores the meeting's duration limit and expiry-banner timings from a message response, then
 * starts the meeting expiry timer.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse

internal  suspend fun RTCPMeetingsRepository.onWMSMessage18(response: HandleOfferSDPResponse){
    // A missing limit is stored as -1 and missing banner timings as an empty list.
    inMemoryDataSource.updateMeetingDurationLimitData(
        limit = response.meetingTimeLimit ?: -1L,
        expiryAlertBannerList = response.expiryAlertBannerTiming.orEmpty()
    )
    startMeetingExpiryTimer()
}
