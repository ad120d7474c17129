/*
 * When the broker has an adapter, calls its onFailure with null; otherwise does nothing.
 */
package com.obvotec.util.temp

class UnshareOnRecieverSideFailure9(private val broker: PrivateSharingCloudBroker) {
    operator fun invoke() {

        broker.adapter?.onFailure(null)
    }

}
