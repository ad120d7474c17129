/*
 * Suspend block that reports onFailure(null) to the broker's adapter, yielding null when no
 * adapter is set.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope

class UnShareNoteToOrgFailure(val broker: PrivateSharingCloudBroker) : suspend CoroutineScope.() -> Unit? {
    override suspend fun invoke(p1: CoroutineScope): Unit? {
        return broker.adapter?.onFailure(null)
    }
}
