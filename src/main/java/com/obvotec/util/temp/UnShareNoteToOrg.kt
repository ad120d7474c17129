/*
 * Asks the sync manager to delete a note's organisation share, keyed by the notebook's and note's
 * remote ids, and reports to the adapter on the main thread; a missing token, the error callback
 * or any exception sends onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivateSharingCloudBroker.unShareNoteToOrgBody(mZNote: ZNote) {
    if (getToken().isNullOrEmpty()) {
        withContext(Dispatchers.Main) { adapter?.onFailure(null) }
        return
    }
    try {
        zUiSyncUseCase.syncManager.deleteOrgShareDeferred(mZNote.zNotebook.remoteId,
                mZNote.remoteId, { successResponse ->
            val cardStatusResponse: NoteCardStatusResponse = successResponse.response
            // Only codes 200 and 201 count as success; any other code, such as 404, is passed to
            // onFailure so the adapter receives it.
            if (cardStatusResponse.code == 200 || cardStatusResponse.code == 201) {
                withContext(Dispatchers.Main) { adapter?.onShareDeleteSuccess() }
            } else {
                withContext(Dispatchers.Main) { adapter?.onFailure(cardStatusResponse.code) }
            }
        }, { _ ->
            withContext(Dispatchers.Main) { adapter?.onFailure(null) }
        })
    } catch (e: Exception) {
        Log.logException(e)
        withContext(Dispatchers.Main) { adapter?.onFailure(null) }
    }
}
