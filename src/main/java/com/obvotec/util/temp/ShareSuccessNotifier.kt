/*
 * Reports a share to the broker's adapter by calling onSuccess with the fixed code 204; it is
 * skipped when no adapter is set.
 */
package com.obvotec.util.temp

class ShareSuccessNotifier(private val broker: PrivateSharingCloudBroker) {

    suspend operator fun invoke() {
        broker.adapter?.apply {
            val success = 204
            onSuccess(success)
        }
    }

}
