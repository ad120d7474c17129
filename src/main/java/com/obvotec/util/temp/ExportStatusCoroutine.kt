/*
 * Requests the export status and hands each outcome to the success or failure coroutine, each
 * launched on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun exportStatusCoroutine(util: APIUtil, apiUtilCallback: APIUtilCallbackImpl) {
    // Each callback starts a fresh Main-scoped coroutine, and the success path asserts the
    // response non-null with !!.
    util.zUiSyncUseCase.syncManager.getExportStatusDeferred(
        { response ->
            CoroutineScope(Dispatchers.Main).launch { exportStatusSuccessCoroutine(apiUtilCallback, response!!) }
        },
        {
            CoroutineScope(Dispatchers.Main).launch { exportStatusFailureCoroutine(apiUtilCallback) }
        }
    )
}
