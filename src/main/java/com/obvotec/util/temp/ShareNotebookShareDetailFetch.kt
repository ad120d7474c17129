/*
 * Requests the detail of a notebook shared to the current user, failing early when the broker has
 * no token and logging any exception the call throws.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

internal class ShareNotebookShareDetailFetch(private val broker: PrivateSharingCloudBroker, private val rId: String) {

    suspend fun execute() {
        if (broker.getToken().isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        try {
            broker.zUiSyncUseCase.syncManager.getSharedDetailOfNotebookSharedToMeDeferred(
                rId,
                { shareNotebookShareDetailSuccess(broker, it, rId) },
                { shareNotebookShareDetailFailure(broker) }
            )
        } catch (e: Exception) {
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
