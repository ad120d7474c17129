/*
 * Enables a trial for the given plan and reports the result to the callback, with -1 on failure.
 */
package com.obvotec.util.temp

internal suspend fun APIUtil.enableTrialTask(planId: String?, apiUtilCallback: APIUtil.APIUtilAdapter) {
    // A null planId sends no request and invokes no callback.
    planId?.let {
        zUiSyncUseCase.syncManager.enableTrial(
            it,
            { apiUtilCallback.onSuccess() },
            { apiUtilCallback.onFailure(-1) })
    }
}
