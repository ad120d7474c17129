package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

suspend fun PrivateSharingCloudBroker.fetchSharedNoteboardShareDetail(
    rId: String
) {
    // A missing or empty token fails at once with a null code, without a request.
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
    } else {
        try {
            // Success and error are both delivered through callbacks keyed by the same rId.
            zUiSyncUseCase.syncManager.getDetailsOfNoteBoardSharedToMeDeferred(rId, { onSharedNoteboardShareDetailSuccess(rId, it) }, { onSharedNoteboardShareDetailError() })
        } catch (ex: Exception) {
            Log.logException(ex)
            adapter?.onFailure(null)
        }
    }
}
