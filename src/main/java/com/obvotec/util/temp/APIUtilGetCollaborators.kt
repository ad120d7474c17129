/*
 * Requests the collaborator list through the sync manager, passes a successful result to
 * handleCollaborators, and reports any failure to the adapter on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun APIUtil.getCollaboratorsWork(adapter: APIUtil.APIUtilAdapter) {
    try {
        zUiSyncUseCase.syncManager.getCollaboratorsDeferred(
            success = { handleCollaborators(adapter, it) },
            error = { error: ErrorResponse ->
                withContext(Dispatchers.Main) {
                    // An error without a code is reported as -1, the same value used when starting
                    // the request throws.
                    adapter.onFailure(error.code ?: -1)
                }
            }
        )
    } catch (e: Exception) {
        Log.logException(e)
        withContext(Dispatchers.Main) {
            adapter.onFailure(-1)
        }
    }
}
