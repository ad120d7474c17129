/*
 * Reports a failure without details to the broker's adapter, when one is set.
 */
package com.obvotec.util.temp

class FailureNotifier2(val broker: PrivateSharingCloudBroker) {

    fun run() {
        broker.adapter?.onFailure(null)
    }
}
