/*
 * A coroutine body that only reports onFailure(null). It returns null when the broker has no
 * adapter.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope

class PrivateSharingCloudBrokerGetUsersForPrivateSharedNote1_1(private val broker: PrivateSharingCloudBroker): suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(coroutine: CoroutineScope): Unit? {
        return broker.adapter?.onFailure(null)
    }
}
