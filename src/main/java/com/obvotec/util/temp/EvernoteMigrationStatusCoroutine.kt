/*
 * Requests the Evernote migration status and tells the callback it was fetched, or reports failure
 * with -1; no response data is passed on.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

suspend fun evernoteMigrationStatusCoroutine(util: APIUtil, apiUtilCallback: APIUtilCallbackImpl) {
    util.zUiSyncUseCase.syncManager.getEvernoteMigrationStatusDeferred(
        { apiUtilCallback.onEvernoteMigrationStatusFetched() },
        { apiUtilCallback.onFailure(-1) }
    )
}
