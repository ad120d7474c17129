/*
 * Sends code 204 to the adapter's onShareErrorCode when an adapter is set.
 */
package com.obvotec.util.temp

internal fun PrivateSharingCloudBroker.notifyShareSuccess204() {
    adapter?.onShareErrorCode(204)
}
