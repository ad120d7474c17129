/*
 * Tells the broker's adapter that sharing failed, with no detail, and does nothing when there is
 * no adapter.
 */
package com.obvotec.util.temp

class ShareFailureNotifier(private val broker: PrivateSharingCloudBroker) {

    suspend operator fun invoke() {
        broker.adapter?.apply {
            onFailure(null)
        }
    }
}
