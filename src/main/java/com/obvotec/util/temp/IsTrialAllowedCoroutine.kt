/*
 * Asks the sync manager whether one fixed trial is allowed and relays the response, or the error
 * code with null as -1, to the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

internal suspend fun isTrialAllowedCoroutine(
    apiUtil: APIUtil,
    apiUtilCallback: APIUtilCallbackImpl
) {
    apiUtil.zUiSyncUseCase.syncManager.isTrialAllowed("com.zoho.notebook.askzia.trial", {
        apiUtilCallback.onSuccess(it.response)
    }, {
        apiUtilCallback.onFailure(it.code ?: -1)
    })
}
