/*
 * Reports a successful share deletion to the broker's adapter, when one is set.
 */
package com.obvotec.util.temp

class ShareDeleteSuccessNotifier14(val broker: PrivateSharingCloudBroker) {

    fun run() {
        broker.adapter?.onShareDeleteSuccess()
    }
}
