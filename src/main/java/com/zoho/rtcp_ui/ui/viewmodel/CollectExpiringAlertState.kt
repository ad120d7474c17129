/*
 * Suspends while collecting the flow from getExpiringAlertUseCase and copies each latest value
 * into showDurationExpiryAlertState; if the use case fails, nothing is collected.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectExpiringAlertState() {
    this@collectExpiringAlertState.getExpiringAlertUseCase.invoke().onSuccess {
        it.collectLatest {
            /*
            * Update showDurationExpiryAlertState with the latest value.
            */
            showDurationExpiryAlertState.value = it
        }
    }
}
