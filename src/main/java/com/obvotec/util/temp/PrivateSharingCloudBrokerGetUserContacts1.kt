/*
 * A coroutine body that gets a token from the broker, then asks the sync manager for contacts
 * matching the query. Success goes to the 1_1 handler and errors go to the 1_2 handler.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.CoroutineScope

class PrivateSharingCloudBrokerGetUserContacts1(private val broker: PrivateSharingCloudBroker,
                                                private val query: String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        val token = broker.getToken()
        // Both null and an empty token stop here, so no request is sent without a token.
        if (token.isNullOrEmpty()){
            broker.adapter?.onFailure(null)
        } else {
            try {
                broker.zUiSyncUseCase.syncManager.getContactsDeferred(query,
                        PrivateSharingCloudBrokerGetUserContacts1_1(broker),
                        PrivateSharingCloudBrokerGetUserContacts1_2(broker))
            } catch (e: Exception) {
                // A synchronous throw while starting the request is logged and reported like a
                // missing token.
                Log.logException(e)
                broker.adapter?.onFailure(null)
            }
        }
    }
}
