/*
 * Requests the note's mind map from the sync manager by remote id, with one callback that builds
 * the file and another that forwards error responses.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIUtil.createMindMapForNote(
    adapter: APIUtilAdapter,
    zNote: ZNote
) = try {
    zUiSyncUseCase.syncManager.createMindMapDeferred(
        zNote.remoteId,
        { createMindMapFileCoroutine(it, adapter, this, zNote) },
        { APIUtil.reportMindMapError(adapter, it) }
    )
} catch (e: Exception) {
    // Logs before reporting, so the cause survives.
    Log.logException(e)
    // Any thrown exception ends as onFailure(-1) on the main thread.
    withContext(Dispatchers.Main) {
        APIUtil.reportMindMapUnavailable(adapter)
    }
}
