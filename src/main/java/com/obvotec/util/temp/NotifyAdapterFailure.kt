package com.obvotec.util.temp

/**
 * Notifies the broker's adapter of a failure while fetching the other collaborators
 */
class NotifyAdapterFailure(
    private val broker: PrivateSharingCloudBroker
) {
    suspend fun run() {
        // With no adapter attached the failure is dropped silently; null is passed because there
        // is no error object to forward.
        val apiCallProtocol = broker.adapter ?: return
        apiCallProtocol.onFailure(null)
    }
}
