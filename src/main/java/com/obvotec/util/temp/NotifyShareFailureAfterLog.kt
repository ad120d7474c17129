/*
 * Tells the adapter, if one is set, that sharing failed, passing null.
 */
package com.obvotec.util.temp

internal fun PrivateSharingCloudBroker.notifyShareFailureAfterLog() {
    adapter?.onFailure(null)
}
