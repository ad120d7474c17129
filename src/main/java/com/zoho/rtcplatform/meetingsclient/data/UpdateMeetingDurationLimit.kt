/*
 * Saves the conference's time limit and alert timings in memory, using -1 when the limit is absent
 * and an empty list when the timings are absent, then starts the expiry timer.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceStartResponse

internal fun RTCPMeetingsRepository.updateMeetingDurationLimit(response: HandleConferenceStartResponse) {
    inMemoryDataSource.updateMeetingDurationLimitData(
        limit = response.meetingTimeLimit ?: -1L,
        expiryAlertBannerList = response.expiryAlertBannerTiming.orEmpty()
    )
    startMeetingExpiryTimer()
}
