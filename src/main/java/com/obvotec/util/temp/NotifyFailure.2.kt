package com.obvotec.util.temp

/**
 * Runs on the caller's thread and passes null rather than -1.
 */
internal fun PrivateSharingCloudBroker.notifyFailure() {
    adapter?.onFailure(null)
}
