package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal suspend fun PrivateSharingCloudBroker.sharedNoteGroupShareDetailCoroutine(note: ZNote?, rId: String) {
    // Without a token no request is made; the adapter gets a failure with no error detail instead.
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
    } else {
        try {
            zUiSyncUseCase.syncManager.getSharedNoteGroupShareDetailDeferred(rId,
                    noteCloudBrokerLambda(rId, note),
                    blockUserLambda(5))
        } catch (e: Exception) {
            Log.logException(e)
            adapter?.onFailure(null)
        }
    }
}
