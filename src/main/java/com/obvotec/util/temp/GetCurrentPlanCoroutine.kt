/*
 * Requests current plan details and routes the result to getCurrentPlanSuccess or
 * currentPlanErrorHandler.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

suspend fun APIUtil.getCurrentPlanCoroutine(
    apiUtilCallback: APIUtil.APIUtilAdapter
) {
    // Exceptions thrown while making the request are logged and reported to the callback as -1.
    try {
        zUiSyncUseCase.syncManager.getCurrentPlanDeferred(
            "get_current_plan_detail",
            true,
            true,
            { response -> getCurrentPlanSuccess(apiUtilCallback, response) },
            { response -> currentPlanErrorHandler(apiUtilCallback, response) }
        )
    } catch (e: Exception) {
        Log.logException(e)
        apiUtilCallback.onFailure(-1)
    }
}
