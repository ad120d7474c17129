/*
 * Signals a failure with no code to the broker's adapter, if one is set.
 */
package com.obvotec.util.temp

internal fun notifyShareFailure(broker: PrivateSharingCloudBroker) {
    broker.adapter?.onFailure(null)
}
