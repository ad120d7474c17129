/*
 * Stores the latest reconnection state and shows the scrim, hiding it after a delay once NONE
 * arrives.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun ActiveGridViewModel.collectReconnectionData(reconnectionData: ReconnectionData) {
    avReconnectionData.value = reconnectionData

    if (reconnectionData == ReconnectionData.NONE) {
        hideScrimAfterDelay()
    } else {
        showScrim.value = true
    }
}
