package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal suspend fun PrivateSharingCloudBroker.downloadSharedNoteFromVersionDefferedBody(zNote: ZNote, versionNumber: String?) {
    // A null or empty token reports failure to the adapter and stops before any download is
    // requested.
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
        return
    }
    try {
        zUiSyncUseCase.syncManager.downloadNoteFromVersionSharedToMeDeferred(zNote.remoteId, versionNumber,
            { remoteId, zuid, shareEntities ->
            },
            { _, errorResult ->
            })

    } catch (e: Exception) {
        // Exceptions thrown while starting the download are logged and reported through the same
        // adapter failure path.
        Log.logException(e)
        adapter?.onFailure(null)
    }
}
