package com.obvotec.util.temp

import com.zoho.notebook.activities.TrialCancelActivityCancelTrial1

internal suspend fun APIUtil.cancelTrial(apiUtilCallback : TrialCancelActivityCancelTrial1){
    zUiSyncUseCase.syncManager.cancelTrial({
        apiUtilCallback.onSuccess()
    }, {
        // No error detail is passed on; every failure reaches the callback as -1.
        apiUtilCallback.onFailure(-1)
    })
}
