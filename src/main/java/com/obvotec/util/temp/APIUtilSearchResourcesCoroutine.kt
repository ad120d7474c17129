/*
 * Runs a search request through the sync manager, passing each result to the success or failure
 * handler; if starting the search throws, the exception is logged and a default failure is
 * reported on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.AppSearchModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun searchResourcesCoroutine(util: APIUtil, model: AppSearchModel, adapter: APIUtil.APIUtilAdapter) {
    try {

        util.zUiSyncUseCase.syncManager.search(
            model,
            {
                searchResourcesSuccess(adapter, it)
            },
            {
                searchResourcesFailure(adapter, it)
            }
        )

    } catch (e: Exception) {
        Log.logException(e)
        withContext(Dispatchers.Main) {
            searchResourcesDefaultFailure(adapter)
        }
    }
}
