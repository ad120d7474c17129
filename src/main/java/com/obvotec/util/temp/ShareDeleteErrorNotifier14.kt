/*
 * Reports a failed share deletion, with code -1, to any adapter set.
 */
package com.obvotec.util.temp

class ShareDeleteErrorNotifier14(val broker: PrivateSharingCloudBroker) {

    fun run() {
        broker.adapter?.onShareDeleteFailed(-1)
    }
}
