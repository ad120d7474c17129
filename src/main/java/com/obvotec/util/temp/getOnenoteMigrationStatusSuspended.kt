/*
 * Starts the sync manager's OneNote migration status request, wrapping the same callback in two
 * lambdas tagged 9 and 10.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

suspend fun APIUtil.getOnenoteMigrationStatusSuspended(apiUtilCallback: APIUtilCallbackImpl){
    zUiSyncUseCase.syncManager.getOnenoteMigrationStatusDeferred(
            APIUtilSendFeedbackLambda(apiUtilCallback, 9),
            APIUtilSendFeedbackLambda(apiUtilCallback, 10)
    )
}
