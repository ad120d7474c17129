/*
 * Unblocks an email through the sync manager; success calls adapter onSuccess, while a missing
 * token, error callback or exception calls onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

suspend fun PrivateSharingCloudBroker.unblockUserBody(email: String) {
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
        return
    }
    try {
        zUiSyncUseCase.syncManager.unBlockUserDeferred(email,
                { adapter?.onSuccess() },
                { adapter?.onFailure(null) })
    } catch (e: Exception) {
        Log.logException(e)
        adapter?.onFailure(null)
    }
}
