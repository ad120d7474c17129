/*
 * Requests the Google Keep migration status and forwards it to the callback, passing null when the
 * request fails.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

suspend fun APIUtil.getGoogleKeepMigrationStatusWork(apiUtilCallback: APIUtilCallbackImpl) {
    zUiSyncUseCase.syncManager.getGoogleKeepMigrationStatusDeferred({
        apiUtilCallback.onImportGoogleKeepStatus(it)
    }, {
        apiUtilCallback.onImportGoogleKeepStatus(null)
    })
}
