/*
 * Pushes each audio notifier emission into the view model, raising showScrim and calling
 * hideScrimAfterDelay for non-null values.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData

internal class AudioNotifierUpdater(private val model: ActiveGridViewModel) : suspend (AudioEnabledDisabledNotifierData?) -> Unit {
    override suspend fun invoke(notifierData: AudioEnabledDisabledNotifierData?) {
        notifierData?.let {
            model.showScrim.value = true
            model.hideScrimAfterDelay()
        }
        // Null emissions also reach this line and are stored as they are.
        model.showAudioEnabledDisabledSnackBarState.value = notifierData
    }
}
