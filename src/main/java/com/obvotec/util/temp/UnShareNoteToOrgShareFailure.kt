/*
 * Suspend block that reports onFailure(null) to the broker's adapter, and does nothing when the
 * adapter is null.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope

class UnShareNoteToOrgShareFailure(val broker: PrivateSharingCloudBroker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        broker.adapter?.onFailure(null)
    }
}
