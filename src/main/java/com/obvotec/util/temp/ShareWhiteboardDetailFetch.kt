/*
 * Requests the detail of a whiteboard shared to the current user, without share-create data, after
 * a token check, and routes the reply to ShareWhiteboardSuccess or ShareWhiteboardFailure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

class ShareWhiteboardDetailFetch(private val broker: PrivateSharingCloudBroker, private val modelId: String) {

    suspend fun execute() {
        if (broker.getToken().isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        try {
            broker.zUiSyncUseCase.syncManager.getDetailOfWhiteBoardSharedToMeDeferred(
                modelId,
                includeShareCreate = false,
                success = ShareWhiteboardSuccess(broker),
                error = ShareWhiteboardFailure(broker)
            )
        } catch (e: Exception) {
            // Exceptions thrown while starting the request are logged and reported as failure.
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
