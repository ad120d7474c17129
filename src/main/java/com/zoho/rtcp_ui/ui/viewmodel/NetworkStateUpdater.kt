/*
 * Records connectivity: a disconnect shows the scrim at once, and a reconnect calls
 * hideScrimAfterDelay.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun ActiveGridViewModel.updateNetworkState(connected: Boolean) {
    isNetworkConnected.value = connected
    if (!connected) {
        showScrim.value = true
    } else {
        hideScrimAfterDelay()
    }
}
