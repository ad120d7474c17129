/*
 * Calls the adapter's onFailure with null; skipped entirely when adapter is null.
 */
package com.obvotec.util.temp

internal suspend fun PrivateSharingCloudBroker.UnshareReceiverSideNotify11() {
    adapter?.onFailure(null)
}
