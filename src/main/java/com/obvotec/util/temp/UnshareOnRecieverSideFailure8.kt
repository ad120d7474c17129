/*
 * Reports a null failure to the broker's adapter, skipping this when the adapter is null.
 */
package com.obvotec.util.temp

class UnshareOnRecieverSideFailure8(private val broker: PrivateSharingCloudBroker) {
    operator fun invoke() {
        broker.adapter?.onFailure(null)
    }

}
