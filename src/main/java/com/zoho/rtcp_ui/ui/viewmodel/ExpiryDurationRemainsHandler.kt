/*
 * Turns expiry data into a scrim flash, an expiring-alert mark and a remaining-time banner; null
 * data clears the banner.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.ExpiryDurationRemainsData

internal fun ActiveGridViewModel.handleExpiryDurationRemains(expiryDurationRemainsData: ExpiryDurationRemainsData?) {
    expiryDurationRemainsData?.let { data ->
        showScrim.value = true
        hideScrimAfterDelay()

        markExpiringAlertUseCase.invoke()

        getRTCPMeetingsConfigurations()?.run {
            // Subtracts the time elapsed since triggerTime, so 600000 remaining with 60000 elapsed
            // gives 540000; without configurations it uses the device clock instead.
            data.remainingDuration - (getServerTimeInMillis() - data.triggerTime)
        } ?: (data.remainingDuration - (System.currentTimeMillis() - data.triggerTime))
    }?.run {
        durationExpiryBannerSnackBarState.value = getFormattedTime(timeInMillis = this)
    } ?: run {
        durationExpiryBannerSnackBarState.value = ""
    }
}
