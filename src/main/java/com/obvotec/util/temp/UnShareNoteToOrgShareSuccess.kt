/*
 * Suspend block that tells the broker's adapter a share was deleted, and is skipped when no
 * adapter is set.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope

class UnShareNoteToOrgShareSuccess(val broker: PrivateSharingCloudBroker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        broker.adapter?.onShareDeleteSuccess()
    }
}
