/*
 * Cancels the trial through the sync manager; any failure reports code -1.
 */
package com.obvotec.util.temp


internal suspend fun APIUtil.cancelTrialWork(apiUtilCallback : APIUtil.APIUtilAdapter){
    zUiSyncUseCase.syncManager.cancelTrial({
        apiUtilCallback.onSuccess()
    }, {
        apiUtilCallback.onFailure(-1)
    })
}
