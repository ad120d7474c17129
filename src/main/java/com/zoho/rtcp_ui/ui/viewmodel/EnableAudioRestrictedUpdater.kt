/*
 * Stores each enable-audio-restricted emission in the view model, first raising showScrim and
 * calling hideScrimAfterDelay when the value is non-null.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData

internal class EnableAudioRestrictedUpdater(private val model: ActiveGridViewModel) : suspend (EnableAudioRestrictedNotifierData?) -> Unit {
    override suspend fun invoke(notifierData: EnableAudioRestrictedNotifierData?) {
        notifierData?.let {
            model.showScrim.value = true
            model.hideScrimAfterDelay()
        }
        // Null is stored too.
        model.showEnableAudioRestrictedSnackBarState.value = notifierData
    }
}
