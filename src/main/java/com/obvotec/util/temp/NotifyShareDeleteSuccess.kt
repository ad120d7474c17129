/*
 * Tells the adapter a share was deleted; does nothing when no adapter is set.
 */
package com.obvotec.util.temp

internal suspend fun PrivateSharingCloudBroker.notifyShareDeleteSuccess() {
    adapter?.onShareDeleteSuccess()
}
