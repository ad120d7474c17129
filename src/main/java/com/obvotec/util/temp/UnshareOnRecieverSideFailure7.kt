/*
 * Tells the broker's adapter of a failure with null detail; does nothing when the adapter is null.
 */
package com.obvotec.util.temp

class UnshareOnRecieverSideFailure7(private val broker: PrivateSharingCloudBroker) {
    operator fun invoke() {

        broker.adapter?.onFailure(null)
    }

}
