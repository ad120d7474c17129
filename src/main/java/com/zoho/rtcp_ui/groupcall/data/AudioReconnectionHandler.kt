/*
 * Tracks whether audio is reconnecting and, while it is, keeps a single timer job that ends the
 * meeting if reconnection is still pending at expiry; a later call that clears both flags cancels
 * it.
 */
package com.zoho.rtcp_ui.groupcall.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun MeetingRepository.handleAudioReconnection(pair: Pair<Boolean, Boolean>, scope: CoroutineScope) {
    val (reconnectionStarted, reconnectionSuccess) = pair
    // Either flag alone counts as reconnecting, so (false, true) stores true and restarts the
    // timer.
    inMemoryDataSource.isAudioReconnecting = reconnectionStarted || reconnectionSuccess
    if (inMemoryDataSource.isAudioReconnecting) {
        // Cancelling first keeps only one pending timer.
        audioReconnectionStateMonitorJob?.cancel()
        // End the meeting if audio is still reconnecting after two minutes
        audioReconnectionStateMonitorJob = scope.launch(Dispatchers.IO) {
            delay(120 * 1000)
            if (inMemoryDataSource.isAudioReconnecting) endMeeting(null)
        }
    } else {
        audioReconnectionStateMonitorJob?.cancel()
    }
}
