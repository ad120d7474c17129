package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse

internal  suspend fun RTCPMeetingsRepository.onWMSMessage18(response: HandleOfferSDPResponse){
    inMemoryDataSource.updateMeetingDurationLimitData(
        meetingDuration = response.meetingTimeLimit,
        nearMeetingExpiryDuration = response.expiryAlertBannerTiming
    )
    // Started only after the new limits are stored, so the timer runs on this response's values.
    startMeetingExpiryTimer()
}
