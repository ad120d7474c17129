package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.ExpiryDurationRemainsData

/**
 * Collects expiry-banner data from the SDK and drives the expiry-banner snackbar state:
 * - data != null → show the scrim and schedule hiding it, fire mark-expiring-usecase, compute the remaining time
 *   (server time when configurations are available, device time otherwise),
 *   and push the formatted string to [ActiveSpeakerViewModel.durationExpiryBannerSnackBarState].
 * - data == null → clear the snackbar.
 */
internal class ExpiryBannerCollector(
    private val model: ActiveSpeakerViewModel,
) {
    suspend operator fun invoke(data: ExpiryDurationRemainsData?) {
        if (data != null) {
            // The scrim is shown before the hide is scheduled.
            model.showScrim.value = true
            model.hideScrimAfterDelay()
            model.markExpiringAlertUseCase()
            val remainingTime = model.getRTCPMeetingsConfigurations()?.let {
                val localTriggerTime = data.triggerTime
                val serverTime = it.getServerTimeInMillis()
                // Remaining time is the reported duration minus the time elapsed since the
                // trigger, e.g. 600000 - (1030000 - 1000000) = 570000 ms. The result can be
                // negative once the trigger is far enough in the past.
                val triggerTimeOnServer = data.remainingDuration - (serverTime - localTriggerTime)
                triggerTimeOnServer
            } ?: (data.remainingDuration - (System.currentTimeMillis() - data.triggerTime))
            val remainingTimeFormatted = getFormattedTime(remainingTime)
            model.durationExpiryBannerSnackBarState.value = remainingTimeFormatted
        } else {
            // An empty string clears the snackbar. A null emission always reaches this branch.
            model.durationExpiryBannerSnackBarState.value = ""
        }
    }
}
