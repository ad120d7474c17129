/*
 * Copies each emitted boolean into the view model's duration-expiry alert state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class ShowDurationExpiryAlertCollector(
    private val model: ActiveSpeakerViewModel
) {
    suspend fun emit(value: Boolean) {
        model.showDurationExpiryAlertState.value = value
    }
}
