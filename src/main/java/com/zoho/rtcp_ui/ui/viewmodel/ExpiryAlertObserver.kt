/*
 * Feeds the expiring-alert stream into the view model's duration-expiry alert state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class ExpiryAlertObserver(
    private val model: ActiveSpeakerViewModel
) {

    suspend fun observe() {

        val result = model.getExpiringAlertUseCase()
        if (result.isSuccess()) {
            // A failed result or a null flow returns immediately without collecting.
            result.data?.collectLatest { value -> ShowDurationExpiryAlertCollector(model).emit(value) }
        }
    }
}
