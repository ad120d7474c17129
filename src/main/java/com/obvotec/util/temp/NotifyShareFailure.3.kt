package com.obvotec.util.temp

/**
 * A null argument means the failure carries no error object.
 */
internal suspend fun PrivateSharingCloudBroker.notifyShareFailure() {
    adapter?.onFailure(null)
}
