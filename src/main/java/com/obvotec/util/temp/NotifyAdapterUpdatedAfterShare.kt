/*
 * Passes -1 to the adapter's fetch update after a failed share; skipped without an adapter.
 */
package com.obvotec.util.temp

internal suspend fun PrivateSharingCloudBroker.notifyAdapterUpdatedAfterShare() {
    adapter?.notifyFetchUpdate(-1)
}
