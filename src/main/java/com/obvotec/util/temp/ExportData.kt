/*
 * Requests a data export of the given type on the main thread and reports success or failure to
 * the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun APIUtil.exportDataWork(
    exportType: String,
    adapter: APIUtil.APIUtilAdapter
) = withContext(Dispatchers.Main) {
    try {
        zUiSyncUseCase.syncManager.getExportDataDeferred(
            exportType,
            { adapter.onSuccess() },
            { adapter.onFailure(-1) }
        )
    } catch (e: Exception) {
        Log.logException(e)
        // A thrown exception gets the same -1 code as the sync manager's failure callback.
        adapter.onFailure(-1)
    }
}
