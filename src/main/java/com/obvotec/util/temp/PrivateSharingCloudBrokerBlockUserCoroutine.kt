/*
 * Blocks a user by email through the sync manager and reports the outcome to the broker's adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

suspend fun PrivateSharingCloudBroker.blockUserCoroutine(email: String) {
    val token = getToken()
    // With no usable token, no request is made and the adapter, if one is set, gets
    // onFailure(null).
    if (token == null || token.isEmpty()) {
        val adapter = this.adapter
        adapter?.onFailure(null)
        return
    }

    try {
        val syncManager = this.zUiSyncUseCase.syncManager

        // Kind 0 reports onSuccess and kind 1 reports onFailure(null). Exceptions thrown while
        // starting the call also end in onFailure(null).
        syncManager.blockUserDeferred(email,
            PrivateSharingCloudBrokerBlockUserLambda0(this, 0),
            PrivateSharingCloudBrokerBlockUserLambda0(this, 1)
        )
    } catch (exc: Exception) {
        Log.logException(exc)
        val adapter = this.adapter
        adapter?.onFailure(null)
    }
}
